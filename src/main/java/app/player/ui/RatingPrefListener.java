package app.player.ui;

import android.content.SharedPreferences;

public final class RatingPrefListener<ResultT> implements m.c.b.c.a.h.a_2<Void> {
    public final InAppReviewListener listener;

    public RatingPrefListener(InAppReviewListener inAppReviewListener) {
        this.listener = inAppReviewListener;
    }

    @Override
    public final void a(m.c.b.c.a.h.r<Void> r) {
        SharedPreferences sharedPreferences = this.listener.screen.facebookPrefs;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("israting", true).apply();
        } else {
            n.h.b.c.d();
            throw null;
        }
    }
}
