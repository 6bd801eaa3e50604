package app.files.model;

import android.app.Activity;

public final class ActivityRef {


    public String title = "";

    public Activity activity;
}
