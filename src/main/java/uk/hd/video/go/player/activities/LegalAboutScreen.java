/*
 * Picks a light or dark theme from the "Main" preferences or from the clock, then inflates a
 * screen whose toolbar title and legal text both come from the launching intent's "toolbarTitle"
 * extra. The theme is applied before super.onCreate and setContentView, and the chosen mode, kept
 * in darkThemeActive, then decides whether four text views are coloured white or translucent
 * black. Views are fetched through findCachedView, which keeps findViewById results in viewCache.
 * A back image finishes the activity, and anything thrown in onCreate leaves unchanged through
 * rethrowUnchecked.
 */
package uk.hd.video.go.player.activities;

import app.player.ui.BaseAppCompatActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.media.app.mbplayer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class LegalAboutScreen extends BaseAppCompatActivity {
    /**
     * Set only in onCreate, before the layout is inflated; later read there to pick the text
     * colour.
     */
    public boolean darkThemeActive;
    /**
     * Maps Integer view ids to views; created lazily on the first findCachedView call.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            String morningText;
            String eveningText;

            // auto_theme defaults to true, so with no saved preferences the clock decides;
            // dark_theme is read only when auto_theme is off.
            if (getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("auto_theme", true)) {
                Calendar calendar = Calendar.getInstance();
                Date time = calendar.getTime();
                // Formats only hour, minute and marker, so the parsed dates below share one day
                // and compare by time of day at minute resolution.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
                String timeText = simpleDateFormat.format(time);
                // Light theme between 8 AM and 8 PM, written with the same AM/PM marker style as the current time
                if (StringsKt.contains(timeText, "p.m.", false) || StringsKt.contains(timeText, "a.m.", false)) {
                    morningText = "08:00 a.m.";
                    eveningText = "08:00 p.m.";
                } else if (StringsKt.contains(timeText, "PM", false) || StringsKt.contains(timeText, "AM", false)) {
                    morningText = "08:00 AM";
                    eveningText = "08:00 PM";
                } else if (StringsKt.contains(timeText, "A.M.", false) || StringsKt.contains(timeText, "P.M.", false)) {
                    morningText = "08:00 A.M.";
                    eveningText = "08:00 P.M.";
                } else if (StringsKt.contains(timeText, "pm", false) || StringsKt.contains(timeText, "am", false)) {
                    morningText = "08:00 AM";
                    eveningText = "08:00 PM";
                } else {
                    morningText = "";
                    eveningText = "";
                }
                // A parse failure throws ParseException, which reaches the catch below and is
                // rethrown as is.
                Date morning = simpleDateFormat.parse(morningText);
                Date evening = simpleDateFormat.parse(eveningText);
                Date currentTime = simpleDateFormat.parse(timeText);
                // Both bounds are strict: 07:59 PM gives the light theme, while 08:00 PM and 08:00
                // AM exactly give the dark one.
                if (currentTime.after(morning) && currentTime.before(evening)) {
                    // setTheme has to run before super.onCreate and setContentView, or the
                    // inflated views would not use this style.
                    setTheme(R.style.CustomAppTheme);
                    this.darkThemeActive = false;
                } else {
                    setTheme(R.style.DarkTheme);
                    this.darkThemeActive = true;
                }
            } else if (getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("dark_theme", false)) {
                setTheme(R.style.DarkTheme);
                this.darkThemeActive = true;
            } else {
                setTheme(R.style.CustomAppTheme);
                this.darkThemeActive = false;
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_legal_about_screen);
            // Dark mode colours the four texts white; the return skips the light-mode colouring
            // below.
            if (this.darkThemeActive) {
                TextView legalText = (TextView) findCachedView(R.id.legal);
                if (legalText != null) {
                    legalText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                }
                TextView librariesTitle = (TextView) findCachedView(R.id.api);
                if (librariesTitle != null) {
                    librariesTitle.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                }
                TextView librariesText = (TextView) findCachedView(R.id.api_2);
                if (librariesText != null) {
                    librariesText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                }
                TextView hintText = (TextView) findCachedView(R.id.hint);
                if (hintText != null) {
                    hintText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                }
                return;
            }
            // Light mode uses translucent black for the same four views.
            TextView legalText = (TextView) findCachedView(R.id.legal);
            if (legalText != null) {
                legalText.setTextColor(ContextCompat.getColor(this, R.color.colorTranslucentBlack));
            }
            TextView librariesTitle = (TextView) findCachedView(R.id.api);
            if (librariesTitle != null) {
                librariesTitle.setTextColor(ContextCompat.getColor(this, R.color.colorTranslucentBlack));
            }
            TextView librariesText = (TextView) findCachedView(R.id.api_2);
            if (librariesText != null) {
                librariesText.setTextColor(ContextCompat.getColor(this, R.color.colorTranslucentBlack));
            }
            TextView hintText = (TextView) findCachedView(R.id.hint);
            if (hintText != null) {
                hintText.setTextColor(ContextCompat.getColor(this, R.color.colorTranslucentBlack));
            }
        } catch (Throwable thrown) {
            // Catches Throwable, so both checked and unchecked exceptions escape without being
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * No-op hook: this screen sets up no app bar here.
     */
    @Override
    public void initAppBar() {
    }

    /**
     * No-op hook: no navigation drawer here.
     */
    @Override
    public void initDrawer() {
    }

    @Override
    public void initViews() {
        // Both the toolbar title and the legal text show the same "toolbarTitle" extra, which is
        // null if the intent lacks it.
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbarLegal);
        if (toolbar != null) {
            toolbar.setTitle(getIntent().getStringExtra("toolbarTitle"));
        }
        TextView legalText = (TextView) findCachedView(R.id.legal);
        if (legalText != null) {
            legalText.setText(getIntent().getStringExtra("toolbarTitle"));
        }
    }

    @Override
    public void initListeners() {
        ImageView backButton = (ImageView) findCachedView(R.id.backImage);
        if (backButton != null) {
            // Tapping the back image just closes this activity.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LegalAboutScreen.this.finish();
                }
            });
        }
    }

    /**
     * Returns the cached view when present; otherwise calls findViewById and stores the result. A
     * null result is stored too, but since get then returns null, that id is looked up again on
     * every later call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View found = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), found);
        return found;
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased, so the cast to T checks nothing and the original throwable
        // propagates; the RuntimeException return type lets callers write "throw
        // rethrowUnchecked(...)".
        throw (T) thrown;
    }
}
