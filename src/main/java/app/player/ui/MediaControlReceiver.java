/*
 * Broadcast receiver that, for intents whose action is "media_control", reads the integer
 * "control_type" extra, which is 0 when absent.
 */
package app.player.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class MediaControlReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            String action = intent.getAction();
            final BetterVideoPlayer.Companion playerCompanion = BetterVideoPlayer.Companion;
            boolean controlActive = BetterVideoPlayer.mediaControlActive;
            // equals is called on the constant, so a null action simply fails to match instead of
            // throwing.
            if ("media_control".equals(action)) {
                int controlCode = intent.getIntExtra("control_type", 0);
            }
        }
    }

}
