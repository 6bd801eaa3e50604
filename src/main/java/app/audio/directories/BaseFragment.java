/*
 * Fixes the setup order for its subclasses: when the activity is created, views are built first,
 * then the app bar, then the touch and item click listeners.
 */
package app.audio.directories;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public final String tag = "BasicV4Fragment";

    public abstract void initViews();

    public abstract void loadContent();

    public abstract void setupAppBar();

    public abstract void setupItemClickListener();

    public abstract void setupTouchListener();

    public BaseFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadContent is triggered whenever the view is destroyed, after the superclass has
        // handled its own teardown.
        this.loadContent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initViews();
        this.setupAppBar();
        Log.v(this.tag, "setAppBar");
        this.setupTouchListener();
        this.setupItemClickListener();
        Log.v(this.tag, "setOnViewTouchListener");
        Log.v(this.tag, "setOnViewItemClickListener()");
    }
}
