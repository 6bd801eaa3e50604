/*
 * Measures the full physical display of a window in pixels through getRealMetrics, so system bars
 * are counted in both sizes.
 */
package app.ads;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

/**
 * Reads the real screen size of a window
 */

public final class ScreenSize {
     public int height = -1;
     public int width = -1;

    public ScreenSize(Window activityWindow) {
        // A fresh DisplayMetrics holds zeros, so if the window, its manager or its display is
        // null, both sizes end as 0, never the initial -1.
        final DisplayMetrics metrics = new DisplayMetrics();
        if ( activityWindow != null ){
            final WindowManager windowManager = activityWindow.getWindowManager();
            if ( windowManager != null ){
                final Display display = windowManager.getDefaultDisplay();
                if ( display != null ){
                    display.getRealMetrics( metrics );
                }
            }
        }
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }


}
