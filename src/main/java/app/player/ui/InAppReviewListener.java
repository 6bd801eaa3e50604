package app.player.ui;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

import m.c.b.c.a.f.b;

import uk.hd.video.go.player.activities.HomeScreen;

public final class InAppReviewListener<ResultT> implements m.c.b.c.a.h.a_2<ReviewInfo> {
    public final HomeScreen screen;

    public InAppReviewListener(HomeScreen homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public final void a(m.c.b.c.a.h.r<ReviewInfo> rVar) {
        if (rVar == null) {
            n.h.b.c.e("task");
            throw null;
        } else if (rVar.f()) {
            Object e = rVar.e();
            n.h.b.c.b(e, "task.result");
            ReviewInfo reviewInfo = (ReviewInfo) e;
            HomeScreen homeScreen = this.screen;
            m.c.b.c.a.f.c reviewManager = homeScreen.reviewManager;
            if (reviewManager == null) {
                n.h.b.c.d();
                throw null;
            }
            // Launches the review flow through the Play Core dialog wrapper activity
            Intent intent = new Intent(homeScreen, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", homeScreen.getWindow().getDecorView().getWindowSystemUiVisibility());
            m.c.b.c.a.h.n_2 taskSource = new m.c.b.c.a.h.n_2<>();
            intent.putExtra("result_receiver", new b(reviewManager.b, taskSource));
            homeScreen.startActivity(intent);
            m.c.b.c.a.h.r flow = taskSource.a;
            n.h.b.c.b(flow, "reviewManager!!.launchReviewFlow(this, reviewInfo)");
            RatingPrefListener ratingPrefListener = new RatingPrefListener<>(this);
            Executor executor = m.c.b.c.a.h.e.a;
            flow.b.a(new m.c.b.c.a.h.g<>(executor, ratingPrefListener));
            flow.d();
            flow.b(executor, new ReviewErrorFinishListener(this));
            n.h.b.c.b(flow, "flow.addOnFailureListener { finish() }");
        } else {
            this.screen.finish();
        }
    }
}
