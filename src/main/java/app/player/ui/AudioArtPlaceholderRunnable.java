/*
 * Switches the player to its no-art state, the reverse of AlbumArtUpdater. The placeholder is
 * shown with a music icon, the album art view is cleared and hidden, and the screenshot view is
 * hidden as well.
 */
package app.player.ui;

import android.view.View;
import android.widget.ImageView;

import com.media.app.mbplayer.R;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class AudioArtPlaceholderRunnable implements Runnable {

    public final AlbumArtLoader owner;

    public AudioArtPlaceholderRunnable(AlbumArtLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void run() {
        BetterVideoPlayer.getPlaceholderView(owner.player).setVisibility(View.VISIBLE);
        // The bitmap is cleared before the view is hidden, so a later show does not bring back old
        // art.
        BetterVideoPlayer.getAlbumArtView(owner.player).setImageBitmap(null);
        BetterVideoPlayer.getAlbumArtView(owner.player).setVisibility(View.GONE);
        BetterVideoPlayer.getPlaceholderView(owner.player).setImageResource(R.drawable.ic_music_white_48dp);
        ImageView imageView = owner.player.screenshot;
        imageView.setVisibility(View.GONE);
    }

}
