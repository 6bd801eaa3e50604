/*
 * Runnable that updates a player label. Both action ids 0 and 1 pass the gesture handler's player
 * and the TextView to BetterVideoPlayer.updateTextView, with 0 as the third argument. The label
 * and handler are kept as untyped fields and cast on each run; any other id throws.
 */
package unnamed;

import android.widget.TextView;

import app.player.ui.SwipeGestureHandler;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class PlayerTextRunnable implements Runnable {
    public final int actionId;
    public final Object textView;
    /**
     * The player is read from this handler when run() executes, so the handler's current player
     * field is used rather than one captured at construction.
     */
    public final Object gestureHandler;

    @Override
    public final void run() {
        int action = this.actionId;
        SwipeGestureHandler swipeGestureHandler;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            swipeGestureHandler = (SwipeGestureHandler) this.gestureHandler;
            BetterVideoPlayer.updateTextView(swipeGestureHandler.player, (TextView) this.textView, 0);
            return;
        }
        swipeGestureHandler = (SwipeGestureHandler) this.gestureHandler;
        BetterVideoPlayer.updateTextView(swipeGestureHandler.player, (TextView) this.textView, 0);
    }

    public PlayerTextRunnable(int action, Object label, Object handler) {
        this.actionId = action;
        this.textView = label;
        this.gestureHandler = handler;
    }
}
