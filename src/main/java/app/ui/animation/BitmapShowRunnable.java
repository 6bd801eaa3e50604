package app.ui.animation;

import android.graphics.Bitmap;
import android.view.View;

/**
 *
 * Shows a loaded thumbnail and hides the placeholder icon.
 *
 */

public final class BitmapShowRunnable implements Runnable {
    public final ThumbnailTask holderWrapper;
    public final Bitmap bitmap;

    /**
     * Touches views, so it must run on the thread that owns them.
     */
    @Override
    public final void run() {
        this.holderWrapper.this$1.val$e.thumbnailView.setImageBitmap(this.bitmap);
        this.holderWrapper.this$1.val$e.thumbnailView.setVisibility(View.VISIBLE);
        // The icon is removed from layout while the thumbnail takes its place.
        this.holderWrapper.this$1.val$e.iconView.setVisibility(View.GONE);
    }

    public BitmapShowRunnable(ThumbnailTask holderWrapper, Bitmap bitmap) {
        this.holderWrapper = holderWrapper;
        this.bitmap = bitmap;
    }

}
