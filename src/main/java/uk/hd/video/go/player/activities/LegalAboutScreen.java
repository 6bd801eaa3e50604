package uk.hd.video.go.player.activities;

import app.player.ui.BaseAppCompatActivity;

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
    public boolean darkThemeActive;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        try {
            String str;
            String str2;

            if (getSharedPreferences("Main", 0).getBoolean("auto_theme", true)) {
                Calendar calendar = Calendar.getInstance();
                Date time = calendar.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
                String format = simpleDateFormat.format(time);
                // Light theme between 8 AM and 8 PM, written with the same AM/PM marker style as the current time
                if (StringsKt.contains(format, "p.m.", false) || StringsKt.contains(format, "a.m.", false)) {
                    str = "08:00 a.m.";
                    str2 = "08:00 p.m.";
                } else if (StringsKt.contains(format, "PM", false) || StringsKt.contains(format, "AM", false)) {
                    str = "08:00 AM";
                    str2 = "08:00 PM";
                } else if (StringsKt.contains(format, "A.M.", false) || StringsKt.contains(format, "P.M.", false)) {
                    str = "08:00 A.M.";
                    str2 = "08:00 P.M.";
                } else if (StringsKt.contains(format, "pm", false) || StringsKt.contains(format, "am", false)) {
                    str = "08:00 AM";
                    str2 = "08:00 PM";
                } else {
                    str = "";
                    str2 = "";
                }
                Date parse = simpleDateFormat.parse(str);
                Date parse2 = simpleDateFormat.parse(str2);
                Date parse3 = simpleDateFormat.parse(format);
                if (parse3.after(parse) && parse3.before(parse2)) {
                    setTheme(R.style.CustomAppTheme);
                    this.darkThemeActive = false;
                } else {
                    setTheme(R.style.DarkTheme);
                    this.darkThemeActive = true;
                }
            } else if (getSharedPreferences("Main", 0).getBoolean("dark_theme", false)) {
                setTheme(R.style.DarkTheme);
                this.darkThemeActive = true;
            } else {
                setTheme(R.style.CustomAppTheme);
                this.darkThemeActive = false;
            }
            super.onCreate(bundle);
            setContentView(R.layout.activity_legal_about_screen);
            if (this.darkThemeActive) {
                TextView textView = (TextView) findCachedView(R.id.legal);
                if (textView != null) {
                    textView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                }
                TextView textView2 = (TextView) findCachedView(R.id.api);
                if (textView2 != null) {
                    textView2.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                }
                TextView textView3 = (TextView) findCachedView(R.id.api_2);
                if (textView3 != null) {
                    textView3.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                }
                TextView textView4 = (TextView) findCachedView(R.id.hint);
                if (textView4 != null) {
                    textView4.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                }
                return;
            }
            TextView textView5 = (TextView) findCachedView(R.id.legal);
            if (textView5 != null) {
                textView5.setTextColor(ContextCompat.getColor(this, R.color.colorTranslucentBlack));
            }
            TextView textView6 = (TextView) findCachedView(R.id.api);
            if (textView6 != null) {
                textView6.setTextColor(ContextCompat.getColor(this, R.color.colorTranslucentBlack));
            }
            TextView textView7 = (TextView) findCachedView(R.id.api_2);
            if (textView7 != null) {
                textView7.setTextColor(ContextCompat.getColor(this, R.color.colorTranslucentBlack));
            }
            TextView textView8 = (TextView) findCachedView(R.id.hint);
            if (textView8 != null) {
                textView8.setTextColor(ContextCompat.getColor(this, R.color.colorTranslucentBlack));
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void initAppBar() {
    }

    @Override
    public void initDrawer() {
    }

    @Override
    public void initViews() {
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbarLegal);
        if (toolbar != null) {
            toolbar.setTitle(getIntent().getStringExtra("toolbarTitle"));
        }
        TextView textView = (TextView) findCachedView(R.id.legal);
        if (textView != null) {
            textView.setText(getIntent().getStringExtra("toolbarTitle"));
        }
    }

    @Override
    public void initListeners() {
        ImageView imageView = (ImageView) findCachedView(R.id.backImage);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LegalAboutScreen.this.finish();
                }
            });
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
