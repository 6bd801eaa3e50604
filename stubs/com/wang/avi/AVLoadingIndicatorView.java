/* Stand-in for com.wang.avi.AVLoadingIndicatorView (a loading-animation view library not served here): a plain View, usable from XML, that draws nothing; the app only shows and hides it with setVisibility. */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
