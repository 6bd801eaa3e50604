/*
 * Holds a path string, empty by default, alongside an Activity reference.
 */
package app.files.model;

import android.app.Activity;

public final class ActivityRef {


    public String path = "";

    public Activity activity;
}
