/*
 * Progress tick that reposts itself for the video player. On each run while the player is
 * prepared, it reads the media position, posts it on the EventBus, and updates the position and
 * duration labels and both progress bars. It then stores the position and a per-file percentage in
 * the "Main" preferences, notifies the dimensions listener and queues itself again after 100 ms.
 * The loop ends when the player is not prepared, the media player or handler is null, or the
 * current file has no path.
 */
package app.player.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import uk.hd.video.go.player.app.events.PlaybackPositionEvent;
import app.player.ui.util.TimeFormatter;
import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class PlaybackProgressUpdater implements Runnable {

    public final BetterVideoPlayer player;

    public PlaybackProgressUpdater(BetterVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (!player.isPrepared) {
            return;
        }
        final MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            final long current = mediaPlayer.getCurrentPosition();
            Log.v("current pos is", String.valueOf(current));
            PlaybackPositionEvent event = new PlaybackPositionEvent(mediaPlayer);
            EventBus.getDefault().post(event);
            long duration = mediaPlayer.getDuration();
            // The position is capped at the duration: a current position of 10500 with a duration
            // of 10000 shows 10000.
            long position = current > duration ? duration : current;
            player.mLabelPosition.setText(TimeFormatter.format(position, false));
            // Shows either the total duration or the time left, with the sign flag set. For
            // example, a position of 2500 in 10000 leaves 7500.
            if (player.showTotalDuration) {
                player.mLabelDuration.setText(TimeFormatter.format(duration, false));
            } else {
                long remain = duration - position;
                player.mLabelDuration.setText(TimeFormatter.format(remain, true));
            }
            // An int holds millisecond values up to about 24.8 days; longer media would wrap.
            int intPosition = (int) position;
            int intDuration = (int) duration;
            player.mSeeker.setProgress(intPosition);
            player.mSeeker.setMax(intDuration);
            player.mBottomProgressBar.setProgress(intPosition);
            player.mBottomProgressBar.setMax(intDuration);
            Context context = player.context;
            SharedPreferences.Editor editor = context.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
            // This single "position" key is shared by every file, and PlaybackStartRunnable reads
            // it back to resume playback.
            editor.putInt("position", intPosition);
            editor.apply();
            // A null current file or path goes to the else branch, which throws, so nothing is
            // rescheduled.
            String path = player.currentFile != null ? player.currentFile.path : null;
            if (path != null) {
                SharedPreferences.Editor pathEditor = context.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
                // Stores the percent watched, keyed by the file path: 2500 of 10000 ms stores 25.
                pathEditor.putInt(path, (int) (position * 100f / duration));
                pathEditor.apply();
                DimensionsListener listener = player.dimensionsListener;
                if (listener != null) {
                    listener.onPositionChanged(intPosition, intDuration);
                }
                Handler handler = player.handler;
                if (handler != null) {
                    // Reposting this same instance keeps the tick going; a null handler ends the
                    // loop.
                    handler.postDelayed(this, 100);
                }
            } else {
                throw new NullPointerException();
            }
        }
    }

}
