/*
 * Runs the settings screen: it picks a light or dark theme from the "Main" shared preferences
 * before inflating its layout, then shows the theme and resume-media choices, two switches, the
 * app version and a Facebook banner ad. onCreate makes the theme decision and records it in
 * darkTheme, which initViews and both choice dialogs read to color text and pick a dialog style.
 * The theme and resume dialogs each map three radio buttons to three booleans in "Main"
 * (auto_theme, light_theme and dark_theme; on, off and askOnStartup), and every recognised choice
 * writes all three with exactly one true. initDrawer labels the summary rows and sets the switches
 * through PreferenceUtils and direct preference reads. Picking a theme calls recreate, so onCreate
 * runs again under the new setting, and leaving by back always hands themeChanged to the caller.
 */
package uk.hd.video.go.player.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import app.player.ui.FacebookAdListener
import app.player.ui.BaseAppCompatActivity
import app.prefs.PreferenceUtils
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.media.app.mbplayer.R
import java.text.SimpleDateFormat
import java.util.Calendar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/**
 * Supplies the initDrawer, initAppBar, initViews and initListeners hooks of BaseAppCompatActivity;
 * this class never calls them itself, so their timing is set outside this file.
 */
class SettingsScreen : BaseAppCompatActivity() {

    /**
     * True when onCreate applied DarkTheme; initViews and both dialogs use it to choose white text
     * and DarkDialogTheme, otherwise translucent black text and LightDialogTheme. It is recomputed
     * on every creation, including after recreate.
     */
    var darkTheme: Boolean = false

    /**
     * The lifecycle callbacks below pause, resume and destroy this banner whenever it is non-null.
     */
    var adMobView: com.google.android.gms.ads.AdView? = null

    /**
     * Holds the Facebook banner built in onCreate so that onDestroy can destroy it.
     */
    var facebookAdView: AdView? = null

    /**
     * Always returns RESULT_OK with themeChanged set to true, whether or not the theme was
     * actually changed, so the caller can re-apply its theme. setResult has to run before finish
     * for the result to reach the caller.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("themeChanged", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
        super.onBackPressed()
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {

        // auto_theme defaults to true, so when it was never written the screen follows the clock;
        // only when auto is off does dark_theme (default false) decide, and anything else falls
        // back to the light theme.
        if (getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("auto_theme", true)) {

            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            // The pattern keeps only hour, minute and the AM/PM marker, so the three strings
            // parsed below become dates on one fixed day and only the time of day takes part in
            // the comparison.
            val sdf = java.text.SimpleDateFormat("hh:mm aa", java.util.Locale.US)
            val dateToString = sdf.format(currentTime)

            // Light theme between 08:00 and 20:00, written in the same AM/PM style as the formatted time
            var start = "08:00 AM"
            var end = "08:00 PM"

            // The bounds are respelled to match whichever marker style appears in the formatted
            // time (a.m./p.m. or A.M./P.M.), so the same pattern parses the bounds and the current
            // time alike.
            if (dateToString.contains("p.m.") || dateToString.contains("a.m.")) {
                start = "08:00 a.m."
                end = "08:00 p.m."
            } else if (!dateToString.contains("PM") && !dateToString.contains("AM")) {
                if (dateToString.contains("A.M.") || dateToString.contains("P.M.")) {
                    start = "08:00 A.M."
                    end = "08:00 P.M."
                } else if (!dateToString.contains("pm") && !dateToString.contains("am")) {
                    start = ""
                    end = ""
                }
            }

            val startTime = sdf.parse(start)
            val endTime = sdf.parse(end)
            val timeOfDay = sdf.parse(dateToString)

            // Both bounds are exclusive. At 14:30 the string is "02:30 PM", which is after 08:00
            // AM and before 08:00 PM, so the light theme applies; at exactly 08:00 AM or 08:00 PM,
            // or at 23:15 ("11:15 PM"), the dark theme is chosen.
            if (timeOfDay.after(startTime) && timeOfDay.before(endTime)) {
                setTheme(R.style.CustomAppTheme)

                darkTheme = false
            } else {
                setTheme(R.style.DarkTheme)
                darkTheme = true
            }
        }
        else if (getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme)
            darkTheme = true
        } else {
            setTheme(R.style.CustomAppTheme)
            darkTheme = false
        }

        // The setTheme calls above must come before super.onCreate and setContentView, because the
        // theme is read when the window and layout are inflated; calling it later would leave the
        // manifest theme in place.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_screen)

        // The banner container is made visible before any ad has loaded, then fetched again as
        // adContainer for the listener.
        findViewById<LinearLayout>(R.id.adview_for_fb).visibility = View.VISIBLE

        val adContainer = findViewById<LinearLayout>(R.id.adview_for_fb)

        // Banner with a fixed 50dp height, using the placement id from the facebook_banner_ad
        // string resource; it is stored in facebookAdView so onDestroy can release it.
        val bannerAdView = AdView(this, this.resources.getString(R.string.facebook_banner_ad), AdSize.BANNER_HEIGHT_50)
        facebookAdView = bannerAdView

        // FacebookAdListener is given both the container and the banner, so its ad callbacks can
        // act on either one; loadAd starts the request with this config.
        val loadAdConfig = bannerAdView.buildLoadAdConfig().withAdListener(FacebookAdListener(this, adContainer, bannerAdView)).build()
        bannerAdView.loadAd(loadAdConfig)
    }

    /**
     * Fills the theme and resume-media summary rows and both switches from stored values. When
     * none of the three theme flags is set, the row reads Auto, matching onCreate's default of
     * auto_theme being true; if several are set, auto takes precedence over light, and light over
     * dark.
     */
    override fun initDrawer() {

        if (!PreferenceUtils.isAutoTheme(this) && !PreferenceUtils.isLightTheme(this) && !PreferenceUtils.isDarkTheme(this)) {
            findViewById<TextView>(R.id.currentTheme)?.text = "Auto"
        } else {

            if (PreferenceUtils.isAutoTheme(this)) {
                findViewById<TextView>(R.id.currentTheme)?.text = "Auto"
            } else if (PreferenceUtils.isLightTheme(this)) {
                findViewById<TextView>(R.id.currentTheme)?.text = "Light"
            }
            else if (PreferenceUtils.isDarkTheme(this)) {
                findViewById<TextView>(R.id.currentTheme)?.text = "Dark"
            }
        }

        // Uses the same scheme for resume media: with no flag set the row reads "Ask on startup";
        // otherwise on takes precedence over off, and off over ask on startup.
        if (!PreferenceUtils.isOn(this) && !PreferenceUtils.isOff(this) && !PreferenceUtils.isAskOnStartup(
                this
            )
        ) {
            findViewById<TextView>(R.id.resumeMedia)?.text = "Ask on startup"
        } else {
            if (PreferenceUtils.isOn(this)) {
                findViewById<TextView>(R.id.resumeMedia)?.text = "On"
            } else if (PreferenceUtils.isOff(this)) {
                findViewById<TextView>(R.id.resumeMedia)?.text = "Off"
            }
            else if(PreferenceUtils.isAskOnStartup(this)){
                findViewById<TextView>(R.id.resumeMedia)?.text = "Ask on startup"

            }
        }

        // The volume switch mirrors PreferenceUtils.isVolumeAndBrightnessSet.
        if (PreferenceUtils.isVolumeAndBrightnessSet(this)) {
            findViewById<Switch>(R.id.volume_switch)?.isChecked = true
        } else {
            findViewById<Switch>(R.id.volume_switch)?.isChecked = false
        }

        // The position switch reads setLeftPosition straight from "Main" and is checked when that
        // key was never written, because its default is true.
        if (getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("setLeftPosition", true)) {
            findViewById<Switch>(R.id.position_switch)?.isChecked = true
        } else {
            findViewById<Switch>(R.id.position_switch)?.isChecked = false
        }

    }

    /**
     * Releases both banners before the base class tears the activity down; adMobView is touched
     * only when non-null.
     */
    override fun onDestroy() {
        adMobView?.let {
            adMobView?.destroy()
        }
        facebookAdView?.destroy()
        super.onDestroy()
    }

    /**
     * Pauses the AdMob banner, if there is one, before the base class pauses; onResume below
     * resumes it only after super.onResume, reversing that order.
     */
    override fun onPause() {
        adMobView?.let {
            adMobView?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adMobView?.let {
            adMobView?.resume()
        }
    }

    /**
     * Shows the versionName of this app's own package in app_version; on NameNotFoundException the
     * stack trace is printed and the text stays as the layout set it.
     */
    override fun initAppBar() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = packageInfo.versionName
            findViewById<TextView>(R.id.app_version)?.text = version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Colors the same twelve TextViews white under the dark theme and translucent black under the
     * light one, so a view added to one branch needs adding to the other as well. Every lookup
     * uses ?., so an id missing from the layout is skipped instead of crashing.
     */
    override fun initViews() {
        if (darkTheme) {
            findViewById<TextView>(R.id.select_theme)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.currentTheme)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.media_settings)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.remember_media_settings)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.last_played)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.show_last_played)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )

            findViewById<TextView>(R.id.resume)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.resumeMedia)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.policy)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.legal)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.app)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
            findViewById<TextView>(R.id.app_version)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorWhite
                )
            )
        } else {
            findViewById<TextView>(R.id.select_theme)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.currentTheme)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.media_settings)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.remember_media_settings)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.last_played)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.show_last_played)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.resume)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.resumeMedia)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.policy)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.legal)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.app)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
            findViewById<TextView>(R.id.app_version)?.setTextColor(
                ContextCompat.getColor(
                    this@SettingsScreen, R.color.colorTranslucentBlack
                )
            )
        }
    }

    override fun initListeners() {

        // The back image, policy and legal rows share SettingsItemClickListener and are told apart
        // by the codes 0, 1 and 2, each given this activity.
        findViewById<ImageView>(R.id.backImage)?.setOnClickListener(SettingsItemClickListener(0, this))

        findViewById<TextView>(R.id.policy)?.setOnClickListener(SettingsItemClickListener(1, this))

        findViewById<TextView>(R.id.legal)?.setOnClickListener(SettingsItemClickListener(2, this))

        // Builds the theme dialog from a freshly inflated layout on every click; the preselection
        // below fixes the order of its radio buttons as child 0 light, child 1 dark and child 2
        // auto.
        findViewById<LinearLayout>(R.id.themeLayout)?.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun onClick(v: View) {
                val inflater = LayoutInflater.from(this@SettingsScreen)
                val dialogView = inflater.inflate(R.layout.theme_dialog, null)
                val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroup)

                val builder: AlertDialog.Builder
                // Dialog style and radio text color follow darkTheme. The casts require the first
                // three children of radioGroup to be RadioButtons, and a layout that breaks this
                // throws ClassCastException.
                if (darkTheme) {
                    builder = AlertDialog.Builder(
                        this@SettingsScreen, R.style.DarkDialogTheme
                    )

                    (radioGroup.getChildAt(0) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorWhite
                        )
                    )
                    (radioGroup.getChildAt(1) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorWhite
                        )
                    )
                    (radioGroup.getChildAt(2) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorWhite
                        )
                    )
                } else {
                    builder = AlertDialog.Builder(
                        this@SettingsScreen, R.style.LightDialogTheme
                    )

                    (radioGroup.getChildAt(0) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorTranslucentBlack
                        )
                    )
                    (radioGroup.getChildAt(1) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorTranslucentBlack
                        )
                    )
                    (radioGroup.getChildAt(2) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorTranslucentBlack
                        )
                    )
                }

                builder.setView(dialogView)
                val simpleDialog = builder.create()
                simpleDialog.show()

                // The cancel text only gets a DialogDismissListener for this dialog; it writes no
                // preferences.
                dialogView.findViewById<TextView>(R.id.cancel)
                    .setOnClickListener(DialogDismissListener(simpleDialog))

                // Preselects the stored choice before the change listener is attached, so this
                // check does not trigger it; attaching the listener first would dismiss the dialog
                // and rewrite the preferences at once. No flag set, or auto, selects child 2.
                if (!PreferenceUtils.isAutoTheme(this@SettingsScreen) && !PreferenceUtils.isLightTheme(this@SettingsScreen) && !PreferenceUtils.isDarkTheme(this@SettingsScreen)
                    || PreferenceUtils.isAutoTheme(this@SettingsScreen)
                ) {
                    radioGroup.check(radioGroup.getChildAt(2).id)

                } else if (PreferenceUtils.isLightTheme(this@SettingsScreen)) {
                    radioGroup.check(radioGroup.getChildAt(0).id)
                } else if (PreferenceUtils.isDarkTheme(this@SettingsScreen)) {
                    radioGroup.check(radioGroup.getChildAt(1).id)
                }

                radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    @SuppressLint("ApplySharedPref", "SetTextI18n")
                    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                        simpleDialog.dismiss()

                        // Finds the newly checked button inside dialogView; its label is copied
                        // into the currentTheme row, and its lowercased form decides which flags
                        // are written.
                        val checkedButton = dialogView.findViewById<RadioButton>(group.checkedRadioButtonId)

                        findViewById<TextView>(R.id.currentTheme)?.text = checkedButton.text

                        // A label other than light, dark or auto, in any case, reaches else and
                        // returns before recreate, so the preferences and theme stay as they were
                        // even though the row text has already changed.
                        when (checkedButton.text.toString().lowercase()) {
                            "light" -> {

                                // Each branch writes all three flags, exactly one true, as three
                                // separate apply calls on "Main"; onCreate checks auto_theme first
                                // and then dark_theme, so these three keys have to stay in step.
                                this@SettingsScreen.getSharedPreferences(
                                    "Main",
                                    Context.MODE_PRIVATE
                                ).edit().putBoolean(
                                    "auto_theme", false
                                ).apply()

                                this@SettingsScreen.getSharedPreferences(
                                    "Main",
                                    Context.MODE_PRIVATE
                                ).edit().putBoolean(
                                    "light_theme", true
                                ).apply()

                                this@SettingsScreen.getSharedPreferences("Main", Context.MODE_PRIVATE)
                                    .edit().putBoolean(
                                    "dark_theme", false
                                ).apply()
                            }

                            "dark" -> {
                                this@SettingsScreen.getSharedPreferences(
                                    "Main",
                                    Context.MODE_PRIVATE
                                ).edit().putBoolean(
                                    "auto_theme", false
                                ).apply()

                                this@SettingsScreen.getSharedPreferences(
                                    "Main",
                                    Context.MODE_PRIVATE
                                ).edit().putBoolean(
                                    "light_theme", false
                                ).apply()

                                this@SettingsScreen.getSharedPreferences("Main", Context.MODE_PRIVATE)
                                    .edit().putBoolean(
                                    "dark_theme", true
                                ).apply()
                            }

                            "auto" -> {
                                this@SettingsScreen.getSharedPreferences(
                                    "Main",
                                    Context.MODE_PRIVATE
                                ).edit().putBoolean(
                                    "auto_theme", true
                                ).apply()

                                this@SettingsScreen.getSharedPreferences(
                                    "Main",
                                    Context.MODE_PRIVATE
                                ).edit().putBoolean(
                                    "light_theme", false
                                ).apply()

                                this@SettingsScreen.getSharedPreferences("Main", Context.MODE_PRIVATE)
                                    .edit().putBoolean(
                                    "dark_theme", false
                                ).apply()
                            }

                            else -> return
                        }

                        // recreate runs onCreate again, which reads the flags just written and
                        // calls setTheme; apply has already updated the in-memory preferences, so
                        // that read sees the new values.
                        recreate()
                    }
                })
            }
        })


        // Same dialog pattern for resume media, with child 0 on, child 1 off and child 2 ask on
        // startup.
        findViewById<LinearLayout>(R.id.resumeMediaLayout)?.setOnClickListener(object :
            View.OnClickListener {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun onClick(v: View) {
                val inflater = LayoutInflater.from(this@SettingsScreen)
                val dialogView = inflater.inflate(R.layout.resume_media_layout, null)
                val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroup)

                val builder: AlertDialog.Builder
                if (darkTheme) {
                    builder = AlertDialog.Builder(
                        this@SettingsScreen, R.style.DarkDialogTheme
                    )

                    (radioGroup.getChildAt(0) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorWhite
                        )
                    )
                    (radioGroup.getChildAt(1) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorWhite
                        )
                    )
                    (radioGroup.getChildAt(2) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorWhite
                        )
                    )
                } else {
                    builder = AlertDialog.Builder(
                        this@SettingsScreen, R.style.LightDialogTheme
                    )

                    (radioGroup.getChildAt(0) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorTranslucentBlack
                        )
                    )
                    (radioGroup.getChildAt(1) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorTranslucentBlack
                        )
                    )
                    (radioGroup.getChildAt(2) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                            this@SettingsScreen, R.color.colorTranslucentBlack
                        )
                    )
                }

                builder.setView(dialogView)
                val simpleDialog = builder.create()
                simpleDialog.show()

                dialogView.findViewById<TextView>(R.id.cancel)
                    .setOnClickListener(DialogDismissListener(simpleDialog))

                // No stored flag, or askOnStartup, preselects child 2; as in the theme dialog,
                // this check runs before the listener is attached, so it writes nothing.
                if (!PreferenceUtils.isOn(this@SettingsScreen) && !PreferenceUtils.isOff(this@SettingsScreen) && !PreferenceUtils.isAskOnStartup(
                        this@SettingsScreen
                    ) || PreferenceUtils.isAskOnStartup(this@SettingsScreen)
                ) {
                    radioGroup.check(radioGroup.getChildAt(2).id)

                } else if (PreferenceUtils.isOn(this@SettingsScreen)) {
                    radioGroup.check(radioGroup.getChildAt(0).id)
                }
                else if (PreferenceUtils.isOff(this@SettingsScreen)) {
                    radioGroup.check(radioGroup.getChildAt(1).id)
                }

                radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    @SuppressLint("ApplySharedPref", "SetTextI18n")
                    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                        simpleDialog.dismiss()

                        val checkedButton = dialogView.findViewById<RadioButton>(group.checkedRadioButtonId)

                        // Copies the chosen label to the resumeMedia row; its lowercased form
                        // picks the flags to write.
                        findViewById<TextView>(R.id.resumeMedia)?.text = checkedButton.text

                        when (checkedButton.text.toString().lowercase()) {
                            "on" -> {
                                // Writes on, off and askOnStartup with exactly one true. Unlike
                                // the theme choice there is no recreate, and a label that matches
                                // none of the three cases writes nothing.
                                getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                                    .putBoolean("on", true).apply()

                                getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                                    .putBoolean("off", false).apply()

                                getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                                    .putBoolean("askOnStartup", false).apply()
                            }

                            "off" -> {

                                getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                                    .putBoolean("on", false).apply()

                                getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                                    .putBoolean("off", true).apply()

                                getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                                    .putBoolean("askOnStartup", false).apply()

                            }

                            "ask on startup" -> {

                                getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                                    .putBoolean("on", false).apply()

                                getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                                    .putBoolean("off", false).apply()

                                getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                                    .putBoolean("askOnStartup", true).apply()

                            }
                        }
                    }
                })
            }
        })


        // Both switches hand their changes to PreferenceToggleListener, with code 0 for the volume
        // switch and 1 for the position switch.
        findViewById<Switch>(R.id.volume_switch)?.setOnCheckedChangeListener(PreferenceToggleListener(0, this))

        findViewById<Switch>(R.id.position_switch)?.setOnCheckedChangeListener(PreferenceToggleListener(1, this))
    }
}
