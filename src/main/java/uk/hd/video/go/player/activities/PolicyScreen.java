/*
 * Shows the privacy policy page in a WebView after choosing a light or dark theme. The theme is
 * set before super.onCreate and setContentView, because a theme applied after views are inflated
 * would not reach them. With "auto_theme" on, which is the default, the clock decides; otherwise
 * the "dark_theme" flag does. The page loads from a string resource with JavaScript on, and its
 * web client is given the loading indicator. Views are fetched through a small id-keyed cache, and
 * the back image closes the screen.
 */
package uk.hd.video.go.player.activities;

import app.player.ui.BaseAppCompatActivity;
import uk.hd.video.go.player.app.web.LoadingWebViewClient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class PolicyScreen extends BaseAppCompatActivity {
    /**
     * Raw map from boxed view id to View, created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        try {
            Date endDate;
            String currentTime;
            SimpleDateFormat dateformat;
            if (this.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("auto_theme", true)) {
                // Light theme between 08:00 AM and 08:00 PM, dark theme otherwise
                Calendar calendar = Calendar.getInstance();
                Date now = calendar.getTime();
                // Locale.US gives AM or PM markers, and the other branches accept other spellings
                // of the marker. If none matches, both bounds stay empty and parsing them throws.
                dateformat = new SimpleDateFormat("hh:mm aa", Locale.US);
                currentTime = dateformat.format(now);
                String startTime = "";
                String endTime = "";
                if (!currentTime.contains("p.m.") && !currentTime.contains("a.m.")) {
                    if (!currentTime.contains("PM") && !currentTime.contains("AM")) {
                        if (!currentTime.contains("A.M.") && !currentTime.contains("P.M.")) {
                            if (currentTime.contains("pm") || currentTime.contains("am")) {
                                startTime = "08:00 AM";
                                endTime = "08:00 PM";
                            }
                        } else {
                            startTime = "08:00 A.M.";
                            endTime = "08:00 P.M.";
                        }
                    } else {
                        startTime = "08:00 AM";
                        endTime = "08:00 PM";
                    }
                } else {
                    startTime = "08:00 a.m.";
                    endTime = "08:00 p.m.";
                }

                // Only hours and minutes are parsed, so all three dates fall on the same default
                // day and the comparison is by time of day. Both bounds are strict and the format
                // drops seconds: 07:59 PM is light, while 08:00 AM and 08:00 PM are dark.
                Date startDate = dateformat.parse(startTime);
                endDate = dateformat.parse(endTime);
                Date currentDate = dateformat.parse(currentTime);
                if (currentDate.after(startDate) && currentDate.before(endDate)) {
                    this.setTheme(R.style.CustomAppTheme);
                } else {
                    this.setTheme(R.style.DarkTheme);
                }
            } else if (!this.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("dark_theme", false)) {
                this.setTheme(R.style.CustomAppTheme);
            } else {
                this.setTheme(R.style.DarkTheme);
            }

            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_policy_screen);
            WebView webView = (WebView)this.findViewCached(R.id.webview);
            if (webView != null) {
                WebSettings settings = webView.getSettings();
                if (settings != null) {
                    settings.setJavaScriptEnabled(true);
                }
            }

            webView = (WebView)this.findViewCached(R.id.webview);
            if (webView != null) {
                AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView)this.findViewCached(R.id.avi_web);
                webView.setWebViewClient(new LoadingWebViewClient(loadingView));
            }

            webView = (WebView)this.findViewCached(R.id.webview);
            if (webView != null) {
                String url = this.getResources().getString(R.string.privacy_policy_link);
                webView.loadUrl(url);
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, is rethrown unchanged; the catch adds no handling.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        ImageView backImage = (ImageView)this.findViewCached(R.id.backImage);
        if (backImage != null) {
            backImage.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick( View view) {
                    PolicyScreen.this.finish();
                }
            }));
        }

    }

    @Override
    public void initDrawer() {
    }

    @Override
    public void initAppBar() {
    }

    /**
     * Checks the map first, and on a miss calls findViewById and stores the result. A null result
     * is stored as well, but since get then returns null it counts as a miss and is looked up
     * again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }

    // Rethrows a checked exception (such as a ParseException) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
