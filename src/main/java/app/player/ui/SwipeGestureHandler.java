/*
 * Turns swipes on the player into seeking, volume changes or brightness changes, and acts only
 * when the player's gesture type is SwipeGesture. onSwipeStart records the starting state:
 * horizontal swipes pause playback, and vertical swipes capture the current brightness and volume.
 * onSwipeMove recomputes the value from that starting state and the total delta, and shows it on
 * the swipe label. Volume and brightness are applied and saved as they change. Horizontal moves
 * only compute seekTarget and seekDelta, which stay in the fields.
 */
package app.player.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.media.app.mbplayer.R;

import app.player.ui.util.TimeFormatter;
import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class SwipeGestureHandler extends SwipeGestureListener {

    public final BetterVideoPlayer player;

    public final Context context;

    /**
     * Brightness uses a fixed 0-100 percent range. The volume range comes from the music stream,
     * or is 100 when there is no audio manager.
     */
    public int maxBrightness, maxVolume, startVolume, startBrightness;

    /**
     * -1 means no seek is pending; vertical moves reset seekTarget to it.
     */
    public float seekDelta = -1, seekTarget = -1;

    public SwipeGestureHandler(BetterVideoPlayer player, Context context, boolean doubleTapEnabled) {
        super(doubleTapEnabled);
        this.player = player;
        this.context = context;
    }

    @Override
    public void onSwipeStart(Direction direction) {
        if (player.gestureType != BetterVideoPlayer.GestureType.SwipeGesture)
            return;

        if (direction == Direction.LEFT || direction == Direction.RIGHT) {
            // Records where the swipe began and pauses playback, so the current position stays
            // fixed while the finger moves.
            player.swipeStartPosition = player.getCurrentPosition();
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } else {
            maxBrightness = 100;
            if (player.window != null && player.window.getAttributes() != null) {
                // Window brightness is a 0-1 float, scaled here to percent, so 0.5 gives 50. The
                // platform default of -1 gives -100. If there is no window, the value from the
                // previous swipe is kept.
                startBrightness = (int) (player.window.getAttributes().screenBrightness * 100);
            }

            maxVolume = player.audioManager != null ? player.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 100;
            startVolume = player.audioManager != null ? player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 100;
        }
        BetterVideoPlayer.getSwipeLabel(player).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSwipeMove(Direction direction, float delta) {
        if (player.gestureType != BetterVideoPlayer.GestureType.SwipeGesture)
            return;

        if (direction == Direction.LEFT || direction == Direction.RIGHT) {
            final MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                // A full-width swipe covers at most one minute
                final int duration = mediaPlayer.getDuration() > 60000 ? 60000 : mediaPlayer.getDuration();
                // Pixels map linearly onto the capped span. For example, with 60000 ms, a view
                // 1080 pixels wide and a swipe of 540 pixels, seekDelta is 30000 ms.
                seekDelta = duration * delta / player.viewWidth;
                if (direction == Direction.LEFT)
                    seekDelta *= -1;
                // Playback was paused at swipe start, so this position is the start point and the
                // delta is measured from it.
                seekTarget = mediaPlayer.getCurrentPosition() + seekDelta;
                if (seekTarget < 0) {
                    seekTarget = 0;
                } else if (seekTarget > mediaPlayer.getDuration()) {
                    seekTarget = mediaPlayer.getDuration();
                }
                // Recomputed after clamping so the label shows the real offset. For example, at
                // 5000 ms a left delta of -8000 clamps the target to 0 and the delta to -5000.
                seekDelta = seekTarget - mediaPlayer.getCurrentPosition();
                String seekText = TimeFormatter.format((long) seekTarget, false)
                        + " [" + (direction == Direction.LEFT ? "-" : "+")
                        + TimeFormatter.format((long) Math.abs(seekDelta), false) + "]";
                BetterVideoPlayer.getSwipeLabel(player).setText(seekText);
            }
        } else {
            seekTarget = -1;
            // Left half adjusts brightness when a window is available, otherwise the swipe adjusts volume
            if (downX >= player.viewWidth / 2 || player.window == null) {
                // Half the view height spans the full volume range. For example, with maxVolume
                // 15, a height of 1000 and a delta of 250, extra is 7.5, which truncates to 7
                // after the sign is applied.
                float extra = maxVolume * delta / ((float) player.viewHeight / 2);
                final int newVolume = startVolume + (int) (direction == Direction.DOWN ? -extra : extra);
                player.setFinalVolume(newVolume);
                // The volume is clamped to the range 0 to maxVolume before it is saved, shown and
                // applied.
                if (player.getFinalVolume() < 0)
                    player.setFinalVolume(0);
                else if (player.getFinalVolume() > maxVolume)
                    player.setFinalVolume(maxVolume);
                final String volumeText =
                        String.format(player.getResources().getString(R.string.volume), player.getFinalVolume());
                SharedPreferences.Editor editor = player.context.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
                editor.putInt("volume", player.getFinalVolume());
                editor.apply();
                BetterVideoPlayer.getSwipeLabel(player).setText(volumeText);
                // Flag 0 changes the stream volume without showing the system volume UI.
                if (player.audioManager != null)
                    player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, player.getFinalVolume(), 0);
            } else {
                // Uses the same half-height scale in percent: a delta of 250 on a height of 1000
                // gives 50.
                int extra = (int) (maxBrightness * delta / ((float) player.viewHeight / 2));
                final float newBrightness = startBrightness + (direction == Direction.DOWN ? -extra : extra);
                // Level starts at the maximum, so a value above 100 stays at 100 and a value below
                // 0 becomes 0.
                int level = maxBrightness;
                if (newBrightness < 0) {
                    level = 0;
                } else if (newBrightness <= maxBrightness) {
                    level = (int) newBrightness;
                }
                final String brightnessFormat = player.getResources().getString(R.string.brightness);
                final String brightnessText = String.format(brightnessFormat, level);
                SharedPreferences.Editor editor = player.context.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
                editor.putInt("brightness", level);
                editor.apply();
                BetterVideoPlayer.getSwipeLabel(player).setText(brightnessText);
                WindowManager.LayoutParams layoutParams = player.window != null ?
                        player.window.getAttributes() : null;
                if (layoutParams != null) {
                    // Converts the level back to the window's 0-1 scale, so 50 becomes 0.5.
                    layoutParams.screenBrightness = (float) (level) / 100f;
                }
                Window window = player.window;
                if (window != null) {
                    window.setAttributes(layoutParams);
                }
                // The level is also saved in the default preferences under a separate key, besides
                // "brightness" in "Main".
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                (prefs.edit()).putInt("BETTER_VIDEO_PLAYER_BRIGHTNESS", level).apply();

            }
        }
    }
}
