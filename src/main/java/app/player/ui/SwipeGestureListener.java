/*
 * Turns raw touch events into taps and single-axis swipes for the video player. ACTION_DOWN
 * records the start point. ACTION_MOVE locks the gesture to one axis after 100 pixels of movement
 * and reports it through onSwipeStart and onSwipeMove. ACTION_UP either treats the touch as a tap
 * or commits a swipe seek. Taps schedule toggleControlsRunnable on the shared handler; with double
 * tap enabled, a second tap within 150 ms cancels that toggle and seeks instead. The code casts
 * this to SwipeGestureHandler to reach its player and seekTarget, so only that subclass works.
 */
package app.player.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.media.app.mbplayer.R;

import unnamed.PlayerTextRunnable;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

/**
 * Simple class that implements {@link View.OnTouchListener} to detect taps and
 * horizontal or vertical swipes.
 */
public abstract class SwipeGestureListener implements View.OnTouchListener {

    /**
     * Direction of the swipe gesture.
     */
    public enum Direction {LEFT, RIGHT, UP, DOWN}

    /**
     * Current touch state. TOUCH_UNKNOWN until the movement since the
     * ACTION_DOWN event passes the swipe threshold, then TOUCH_X or TOUCH_Y
     * for the detected swipe direction.
     */
    public int touchState;

    /**
     * Value that indicates that {@link #touchState} has no swipe direction yet.
     */
    private static final int TOUCH_UNKNOWN = 0;

    /**
     * Value that indicates that {@link #touchState} is for a horizontal swipe
     * gesture.
     */
    private static final int TOUCH_X = 1;

    /**
     * Value that indicates that {@link #touchState} is for a vertical swipe
     * gesture.
     */
    private static final int TOUCH_Y = 2;

    /**
     * The x-coordinate of the initial ACTION_DOWN event.
     */
    public float downX;

    /**
     * The y-coordinate of the initial ACTION_DOWN event.
     */
    public float downY;

    /**
     * The x-coordinate at which the swipe direction was detected.
     */
    public float lastX;

    /**
     * The y-coordinate at which the swipe direction was detected.
     */
    public float lastY;

    /**
     * When true, single taps wait 150 ms before toggling so that a following tap can be treated as
     * a double tap.
     */
    public final boolean doubleTapEnabled;

    public SwipeGestureListener(boolean doubleTapEnabled) {
        this.doubleTapEnabled = doubleTapEnabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                this.downX = event.getX();
                this.downY = event.getY();
                this.touchState = TOUCH_UNKNOWN;
                break;
            }

            case MotionEvent.ACTION_UP: {
                // No axis was locked, so the touch stayed within 100 pixels on both axes and
                // counts as a tap.
                if (touchState == TOUCH_UNKNOWN) {
                    if (doubleTapEnabled) {
                        long currentTime = System.currentTimeMillis();
                        // A second tap matches only within 150 ms of lastTapTime, and a zero
                        // lastTapTime means no tap has been recorded yet.
                        if ((currentTime - lastTapTime) <= 150 && lastTapTime != 0) {
                            // Cancelling the pending toggle keeps the first tap from also showing
                            // or hiding the controls.
                            handler.removeCallbacks(toggleControlsRunnable);
                            SwipeGestureHandler gestureHandler = (SwipeGestureHandler) this;
                            BetterVideoPlayer player = gestureHandler.player;
                            if (player.gestureType == BetterVideoPlayer.GestureType.DoubleTapGesture) {
                                // Each double tap moves 10 seconds, and seekTo takes milliseconds.
                                // For example, at 42000 ms a right-half double tap seeks to 52000
                                // and a left-half one to 32000.
                                int doubleTapIncr = 10;
                                TextView forwardLabel = player.viewForward;
                                Resources forwardResources = player.getResources();
                                String forwardFormat = forwardResources.getString(R.string.seconds);
                                String forwardText = String.format(forwardFormat, doubleTapIncr);
                                forwardLabel.setText(forwardText);

                                TextView backwardLabel = player.viewBackward;
                                Resources backwardResources = player.getResources();
                                String backwardFormat = backwardResources.getString(R.string.seconds);
                                String backwardText = String.format(backwardFormat, doubleTapIncr);
                                backwardLabel.setText(backwardText);
                                // right half seeks forward, left half seeks backward
                                if (event.getX() > player.viewWidth / 2) {
                                    forwardLabel = player.viewForward;
                                    BetterVideoPlayer.animateView(player, forwardLabel, 1);
                                    // After 500 ms a PlayerTextRunnable runs for the animated
                                    // label, with 0 passed on the forward side and 1 on the
                                    // backward side.
                                    new Handler().postDelayed(new PlayerTextRunnable(0, forwardLabel, gestureHandler), 500);
                                    player.seekTo(player.getCurrentPosition() + doubleTapIncr * 1000);
                                    return true;
                                } else {
                                    backwardLabel = player.viewBackward;
                                    BetterVideoPlayer.animateView(player, backwardLabel, 1);
                                    new Handler().postDelayed(new PlayerTextRunnable(1, backwardLabel, gestureHandler), 500);

                                    player.seekTo(player.getCurrentPosition() - doubleTapIncr * 1000);
                                    return true;
                                }

                            }

                            // Under another gesture type the double tap is still consumed: the
                            // toggle is cancelled and no seek happens.
                            return true;
                        }
                    }

                    // Reached by any tap that did not complete a double tap, so that tap becomes
                    // the reference for the next one.
                    lastTapTime = System.currentTimeMillis();

                    // with double tap enabled, a single tap waits to see whether a second tap follows
                    if (doubleTapEnabled) {
                        handler.postDelayed(toggleControlsRunnable, 150);
                    } else {
                        handler.post(toggleControlsRunnable);
                    }
                    return true;
                }

                // A swipe ended. A negative seekTarget means no seek is applied, and a seek is
                // also skipped unless the player uses swipe gestures.
                SwipeGestureHandler gestureHandler = (SwipeGestureHandler) this;
                float seek = gestureHandler.seekTarget;
                if (seek >= 0) {
                    BetterVideoPlayer player = gestureHandler.player;
                    if (player.gestureType == BetterVideoPlayer.GestureType.SwipeGesture) {
                        player.seekTo((int) seek);
                        if (player.wasPlaying && player.mediaPlayer != null) {
                            player.mediaPlayer.start();
                        }
                    }
                }

                // The seek indicator is hidden after every swipe, whether or not a seek happened.
                View seekIndicator = BetterVideoPlayer.getSeekIndicator(gestureHandler.player);
                seekIndicator.setVisibility(View.GONE);

                touchState = TOUCH_UNKNOWN;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float deltaX, deltaY;
                // Before the lock, movement is measured from the down point. After it, movement is
                // measured from the lock point, since lastX and lastY are set only there. For
                // example, down at x=200 and a move to 320 gives 120, which locks TOUCH_X and
                // reports RIGHT 120. A later move to x=300 gives -20 and reports LEFT 20.
                if (touchState == TOUCH_UNKNOWN) {
                    deltaX = event.getX() - downX;
                    deltaY = event.getY() - downY;
                } else {
                    deltaX = event.getX() - lastX;
                    deltaY = event.getY() - lastY;
                }

                // The horizontal test runs first, so when both deltas pass 100 in one event the
                // swipe counts as horizontal.
                if (touchState == TOUCH_UNKNOWN && Math.abs(deltaX) > 100) {        //x
                    touchState = TOUCH_X;

                    lastX = event.getX();
                    lastY = event.getY();

                    if (deltaX > 0) {
                        onSwipeStart(Direction.RIGHT);
                    } else {
                        onSwipeStart(Direction.LEFT);
                    }
                } else if (touchState == TOUCH_UNKNOWN && Math.abs(deltaY) > 100) {     //y
                    touchState = TOUCH_Y;

                    lastX = event.getX();
                    lastY = event.getY();

                    if (deltaY > 0) {
                        onSwipeStart(Direction.DOWN);
                    } else {
                        onSwipeStart(Direction.UP);
                    }
                }

                // This also runs on the event that made the lock, so the locking move is reported
                // at once. Progress is non-negative, and the sign goes into the direction.
                if (touchState == TOUCH_X) {
                    if (deltaX > 0) {
                        onSwipeMove(Direction.RIGHT, deltaX);
                    } else {
                        onSwipeMove(Direction.LEFT, -deltaX);
                    }
                } else if (touchState == TOUCH_Y) {
                    if (deltaY > 0) {
                        onSwipeMove(Direction.DOWN, deltaY);
                    } else {
                        onSwipeMove(Direction.UP, -deltaY);
                    }
                }
                break;
            }
        }

        return true;
    }

    /**
     * Wall-clock time of the last tap that did not complete a double tap, and zero before the
     * first tap.
     */
    public long lastTapTime;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that created the
     * listener.
     */
    public final Handler handler = new Handler();

    /**
     * Toggles the player's controls unless they are locked. Before showing them, it restarts the
     * auto-hide timer by removing any pending hide and posting a new one after
     * getHideControlsDuration milliseconds. A negative duration or a missing controlsHandler skips
     * the timer.
     */
    public final Runnable toggleControlsRunnable = new Runnable() {
        @Override
        public final void run() {
            BetterVideoPlayer player = ((SwipeGestureHandler) SwipeGestureListener.this).player;

            if (!player.controlsLocked) {
                if (player.isControlsShown()) {
                    player.hideControls();
                } else {
                    Handler handler = player.controlsHandler;
                    if (player.getHideControlsDuration() >= 0 && handler != null) {
                        handler.removeCallbacks(player.hideControlsRunnable);
                        handler.postDelayed(player.hideControlsRunnable, player.getHideControlsDuration());
                    }

                    player.showControls();
                }
            }
        }
    };

    /**
     * Called once per gesture, on the move that locks the axis.
     */
    public abstract void onSwipeStart(Direction swipeDirection);

    /**
     * Called on every move after the lock, including the locking move itself. The direction can
     * flip along the locked axis but never switch axes.
     */
    public abstract void onSwipeMove(Direction swipeDirection, float swipeProgress);
}
