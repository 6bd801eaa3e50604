/*
 * Carries a task and a bitmap into run(), which reaches the row's views through task.row.holder.
 * It puts the bitmap in the thumbnail view and swaps the visibility of the two views.
 */
package app.ui.animation;

import android.graphics.Bitmap;
import android.view.View;

/**
 *
 * Shows a loaded thumbnail and hides the placeholder icon.
 *
 */

public final class BitmapShowRunnable implements Runnable {
    public final ThumbnailTask task;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        this.task.row.holder.thumbnailView.setImageBitmap(this.bitmap);
        this.task.row.holder.thumbnailView.setVisibility(View.VISIBLE);
        // GONE removes the icon from layout so the thumbnail can take its space.
        this.task.row.holder.iconView.setVisibility(View.GONE);
    }

    public BitmapShowRunnable(ThumbnailTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

}
