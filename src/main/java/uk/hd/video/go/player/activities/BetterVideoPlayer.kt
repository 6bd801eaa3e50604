package uk.hd.video.go.player.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.player.events.ResetEvent
import app.player.events.VisibilityEvent
import o.a.a.c

class BetterVideoPlayer {
    class ResetTranslationListener(private val view: View)
        : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.translationY = 0f
        }
    }

    /**
     * Posts a visibility event that shows the player.
     */
    object ShowVisibilityTask : Runnable {
        override fun run() {
            c.b().f(VisibilityEvent(true))
        }
    }

    /**
     * Posts a reset event on click.
     */
    object EventOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            c.b().f(ResetEvent())

        }
    }
}
