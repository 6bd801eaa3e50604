/*
 * Puts a loaded bitmap into the player's album art view and hides the placeholder; it touches
 * views, so it must run on the UI thread.
 */
package app.player.ui;

import android.graphics.Bitmap;
import android.view.View;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class AlbumArtUpdater implements Runnable {

    public final AlbumArtLoader owner;

    public final Bitmap bitmap;

    public AlbumArtUpdater(AlbumArtLoader loader, Bitmap bitmap) {
        this.owner = loader;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        BetterVideoPlayer.getAlbumArtView(owner.player).setImageBitmap(bitmap);
        // The placeholder is hidden even when the bitmap is null, which leaves an empty art view.
        BetterVideoPlayer.getPlaceholderView(owner.player).setVisibility(View.GONE);
    }

}
