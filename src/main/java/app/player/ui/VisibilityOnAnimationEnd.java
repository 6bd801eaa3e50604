package app.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityOnAnimationEnd extends AnimatorListenerAdapter {
    public final View target;
    public final int visibilityOnEnd;

    public VisibilityOnAnimationEnd(View view, int i) {
        this.target = view;
        this.visibilityOnEnd = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator != null) {
            this.target.setVisibility(this.visibilityOnEnd);
        } else {
            n.h.b.c.e("animation");
            throw null;
        }
    }
}
