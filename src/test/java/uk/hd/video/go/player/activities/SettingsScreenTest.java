/*
 * Drives SettingsScreen under Robolectric against the "Main" shared preferences, which each test
 * sets to a fixed light theme before the activity is built. Tests open a row's dialog and pick a
 * radio choice, or tap a switch or link. They then read back the stored flags, the row text, the
 * recreated activity's theme, the finish result or the next started intent. The auto-theme test
 * also builds PolicyScreen and LegalAboutScreen to check that they follow the same hour rule.
 */
package uk.hd.video.go.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.media.app.mbplayer.R;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private SharedPreferences prefs;
    private ActivityController<SettingsScreen> controller;

    @Before
    public void lightThemeChosen() {
        // Mode 0 is Context.MODE_PRIVATE; the flags must be written before setup() so the
        // activity's creation already sees the light theme.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Main", 0);
        prefs.edit().putBoolean("auto_theme", false).putBoolean("light_theme", true).apply();
        // setup() runs the activity through create, start, resume and visible, so every row is
        // laid out and clickable before a test touches it.
        controller = Robolectric.buildActivity(SettingsScreen.class).setup();
    }

    /**
     * Clicks the row with the given id, which the tests expect to show an AlertDialog, and returns
     * that dialog's radio group; its children are the choices in order, so index 1 is the second
     * option (Dark for the theme row, Off for the resume row).
     */
    private RadioGroup openDialog(int layoutId) {
        controller.get().findViewById(layoutId).performClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.radioGroup);
    }

    @Test
    public void choosingDarkStoresItAndRecreatesInDarkTheme_afterBothBannersFail() {
        // Idling delivers work posted to the main looper; the Facebook AdView in this build posts
        // NO_FILL there on every load, after which the test expects that banner gone and the AdMob
        // container shown.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsScreen screen = controller.get();
        assertEquals(View.GONE, screen.findViewById(R.id.adview_for_fb).getVisibility());
        FrameLayout admob = screen.findViewById(R.id.ad_view_admob);
        assertEquals(View.VISIBLE, admob.getVisibility());
        assertTrue(admob.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        RadioGroup group = openDialog(R.id.themeLayout);
        group.check(group.getChildAt(1).getId());
        // Checking a radio fires the group's listener, and idling then runs the recreation, after
        // which the test expects controller.get() to hand back a new instance in the dark theme.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getBoolean("dark_theme", false));
        assertFalse(prefs.getBoolean("light_theme", true));
        assertFalse(prefs.getBoolean("auto_theme", true));
        SettingsScreen recreated = controller.get();
        assertTrue(recreated != screen);
        assertFalse(isLight(recreated));
        assertEquals("Dark", ((TextView) recreated.findViewById(R.id.currentTheme)).getText().toString());
    }

    @Test
    public void choosingOffStoresTheResumeFlags() {
        RadioGroup group = openDialog(R.id.resumeMediaLayout);
        // No looper idle here: the stored flags and the row text must follow straight from the
        // check listener.
        group.check(group.getChildAt(1).getId());

        assertFalse(prefs.getBoolean("on", true));
        assertTrue(prefs.getBoolean("off", false));
        assertFalse(prefs.getBoolean("askOnStartup", true));
        assertEquals("Off", ((TextView) controller.get().findViewById(R.id.resumeMedia)).getText().toString());
    }

    @Test
    public void eachSwitchStoresItsKey() {
        Switch volume = controller.get().findViewById(R.id.volume_switch);
        Switch position = controller.get().findViewById(R.id.position_switch);
        // The switches start from whatever is stored, so each is checked against the negation of
        // its own start state; passing that start state as the getBoolean default makes a key that
        // was never written fail the assertion.
        boolean volumeWas = volume.isChecked();
        boolean positionWas = position.isChecked();

        volume.performClick();
        position.performClick();

        assertEquals(!volumeWas, prefs.getBoolean("setVolumeAndBrightness", volumeWas));
        assertEquals(!positionWas, prefs.getBoolean("setLeftPosition", positionWas));
    }

    @Test
    public void backArrowReturnsThemeChanged() {
        controller.get().findViewById(R.id.backImage).performClick();

        assertTrue(controller.get().isFinishing());
        // With the default false, a result intent that lacks the "themeChanged" extra fails the
        // assertion.
        assertTrue(shadowOf(controller.get()).getResultIntent().getBooleanExtra("themeChanged", false));
    }

    @Test
    @Config(qualifiers = "es")
    public void autoThemeIsLightBetweenEightAndEightWhereTheLocaleHasOtherDayMarks() {
        prefs.edit().putBoolean("auto_theme", true).apply();
        LocalTime now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES);
        // Both bounds are exclusive at minute precision: 08:00 and 20:00 count as night, while
        // 08:01 and 19:59 count as day.
        boolean day = now.isAfter(LocalTime.of(8, 0)) && now.isBefore(LocalTime.of(20, 0));

        assertEquals(day, isLight(Robolectric.buildActivity(SettingsScreen.class).setup().get()));
        assertEquals(day, isLight(Robolectric.buildActivity(PolicyScreen.class).setup().get()));
        assertEquals(day, isLight(Robolectric.buildActivity(LegalAboutScreen.class).setup().get()));
    }

    /**
     * Resolves appcompat's isLightTheme attribute through the activity's current theme; a true
     * boolean resolves to nonzero data, so any dark theme yields false.
     */
    private static boolean isLight(Activity screen) {
        TypedValue light = new TypedValue();
        screen.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        return light.data != 0;
    }

    @Test
    public void legalLinkOpensTheLegalScreenWithItsTitle() {
        controller.get().findViewById(R.id.legal).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();

        // The intent the settings screen started is replayed into a fresh LegalAboutScreen, since
        // Robolectric records started activities but does not launch them.
        LegalAboutScreen legal = Robolectric.buildActivity(LegalAboutScreen.class, intent).setup().get();

        assertEquals("Legal", ((Toolbar) legal.findViewById(R.id.toolbarLegal)).getTitle().toString());
        assertEquals("Legal", ((TextView) legal.findViewById(R.id.legal)).getText().toString());
    }
}
