/*
 * Reverses what BitmapShowRunnable shows: it displays the music drawable in the icon view and
 * hides the thumbnail as INVISIBLE, which, unlike GONE, keeps its layout space.
 */
package app.ui.animation;

import android.view.View;

import com.media.app.mbplayer.R;

/**
 *
 * Shows the music icon in place of the thumbnail.
 *
 */
public final class MusicIconRunnable implements Runnable {
    public final ThumbnailTask task;

    @Override
    public final void run() {
        this.task.row.holder.iconView.setVisibility(View.VISIBLE);
        this.task.row.holder.iconView.setImageResource(R.drawable.music);
        this.task.row.holder.thumbnailView.setVisibility(View.INVISIBLE);
    }
    public MusicIconRunnable(ThumbnailTask task) {
        this.task = task;
    }
}
