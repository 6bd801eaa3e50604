package unnamed;

import android.widget.TextView;

import app.player.ui.SwipeGestureHandler;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class PlayerTextRunnable implements Runnable {
    public final int actionId;
    public final Object textView;
    public final Object gestureHandler;

    @Override
    public final void run() {
        int i = this.actionId;
        SwipeGestureHandler swipeGestureHandler;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            swipeGestureHandler = (SwipeGestureHandler) this.gestureHandler;
            BetterVideoPlayer.updateTextView(swipeGestureHandler.player, (TextView) this.textView, 0);
            return;
        }
        swipeGestureHandler = (SwipeGestureHandler) this.gestureHandler;
        BetterVideoPlayer.updateTextView(swipeGestureHandler.player, (TextView) this.textView, 0);
    }

    public PlayerTextRunnable(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.textView = obj;
        this.gestureHandler = obj2;
    }
}
