/*
 * Animator listener that applies a stored visibility value to its target view when the animation
 * ends. The other animator events keep the adapter's empty defaults.
 */
package app.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityOnAnimationEnd extends AnimatorListenerAdapter {
    public final View target;
    public final int visibilityOnEnd;

    public VisibilityOnAnimationEnd(View view, int visibility) {
        this.target = view;
        this.visibilityOnEnd = visibility;
    }

    /**
     * A null animator throws instead of changing the visibility.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator != null) {
            this.target.setVisibility(this.visibilityOnEnd);
        } else {
            Intrinsics.checkNotNullParameter(animator, "animation");
            throw null;
        }
    }
}
