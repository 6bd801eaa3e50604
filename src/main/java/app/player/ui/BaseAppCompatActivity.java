/*
 * Abstract activity base that leaves four setup hooks to subclasses and runs them after creation.
 */
package app.player.ui;

import android.os.Bundle;
import android.util.Log;

public abstract class BaseAppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    public abstract void initAppBar();

    public abstract void initDrawer();

    public abstract void initListeners();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Runs after onStart and any state restore, and calls the hooks in a fixed order: views,
     * drawer, app bar, then listeners.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        initViews();
        initDrawer();
        Log.v("BasicAppCompatActivity", "setAppBar");
        initAppBar();
        initListeners();
        Log.v("BasicAppCompatActivity", "setOnViewTouchListener");
        Log.v("BasicAppCompatActivity", "setOnViewItemClickListener()");
    }
}
