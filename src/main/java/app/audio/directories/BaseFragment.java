package app.audio.directories;

import android.os.Bundle;
import android.util.Log;

public abstract class BaseFragment extends l.m.a.c {
    public final String tag = "BasicV4Fragment";

    public abstract void initViews();

    public abstract void loadContent();

    public abstract void setupAppBar();

    public abstract void setupItemClickListener();

    public abstract void setupTouchListener();

    public BaseFragment() {
    }

    @Override
    public void D() {
        G = true;
        this.loadContent();
    }

    @Override
    public void y(Bundle savedInstanceState) {
        G = true;
        this.initViews();
        this.setupAppBar();
        Log.v(this.tag, "setAppBar");
        this.setupTouchListener();
        this.setupItemClickListener();
        Log.v(this.tag, "setOnViewTouchListener");
        Log.v(this.tag, "setOnViewItemClickListener()");
    }
}
