/*
 * Starts playback on the player. If a position is stored and no new file was selected, it first
 * seeks to that position. It then starts the media player, tells the player listener that playback
 * began, makes sure a handler exists and posts the progress runnable on it. Finally it shows the
 * pause icon and posts a PlayerStateEvent with false.
 */
package app.player.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

import uk.hd.video.go.player.app.events.PlayerStateEvent;
import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class PlaybackStartRunnable implements Runnable {

    public final BetterVideoPlayer player;

    public PlaybackStartRunnable(BetterVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        Context context = player.context;
        int savedPosition = context.getSharedPreferences("Main", Context.MODE_PRIVATE).getInt("position", -1);
        Log.v("saved duration is", String.valueOf(savedPosition));
        // -1 is the default and means no stored position; a stored 0 still seeks to the start.
        if (savedPosition != -1 && !player.getIfNewFileSelected()) {
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(savedPosition);
            }
        }
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        PlayerListener listener = player.playerListener;
        if (listener != null) {
            listener.onPlaybackChanged(player, true);
        }
        // A handler created here binds to the thread that runs this runnable, and
        // PlaybackProgressUpdater later reposts itself on it.
        if (player.handler == null) {
            player.handler = new Handler();
        }
        Handler progressHandler = player.handler;
        if (progressHandler != null) {
            // Posting the progress runnable starts the 100 ms update loop.
            progressHandler.post(player.progressRunnable);
        }
        ImageView playPauseButton = player.mBtnPlayPause;
        playPauseButton.setImageDrawable(player.pauseDrawable);
        PlayerStateEvent event = new PlayerStateEvent(false);
        EventBus.getDefault().post(event);
    }
}
