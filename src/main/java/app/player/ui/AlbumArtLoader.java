package app.player.ui;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

/**
 * The player's AlbumArtTask callback: shows the album art, or the placeholder when there is none.
 */
public final class AlbumArtLoader implements Function1<Bitmap, Unit> {

    public final BetterVideoPlayer player;

    public AlbumArtLoader(BetterVideoPlayer player) {
        this.player = player;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        if (bitmap != null) {
            player.post(new AlbumArtUpdater(this, bitmap));
        } else {
            player.post(new AudioArtPlaceholderRunnable(this));
        }
        return Unit.INSTANCE;
    }
}
