package app.ui.animation;

import android.view.View;

import com.media.app.mbplayer.R;

/**
 *
 * Shows the music icon in place of the thumbnail.
 *
 */
public final class MusicIconRunnable implements Runnable {
    public final ThumbnailTask holderWrapper;

    /**
     * Must run on the view's owning thread.
     */
    @Override
    public final void run() {
        this.holderWrapper.this$1.val$e.iconView.setVisibility(View.VISIBLE);
        this.holderWrapper.this$1.val$e.iconView.setImageResource(R.drawable.music);
        // INVISIBLE, not GONE, so the thumbnail keeps its layout space.
        this.holderWrapper.this$1.val$e.thumbnailView.setVisibility(View.INVISIBLE);
    }
    public MusicIconRunnable(ThumbnailTask holderWrapper) {
        this.holderWrapper = holderWrapper;
    }
}
