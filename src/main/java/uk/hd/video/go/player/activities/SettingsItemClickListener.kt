/*
 * Handles taps on settings rows by mode. Mode 0 returns RESULT_OK with a themeChanged extra and
 * closes the screen. Mode 1 opens PolicyScreen, and mode 2 opens LegalAboutScreen with a toolbar
 * title. Other modes throw NullPointerException.
 */
package uk.hd.video.go.player.activities

import android.app.Activity
import android.content.Intent
import android.view.View

// mode 0 returns a theme change result, mode 1 opens the policy, mode 2 opens the legal screen
class SettingsItemClickListener(val mode: Int, val settingsScreen: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val themeIntent = Intent()
                themeIntent.putExtra("themeChanged", true)
                (settingsScreen as SettingsScreen).setResult(Activity.RESULT_OK, themeIntent)
                settingsScreen.finish()

            }
            1 -> {
                val policyIntent = Intent(settingsScreen as SettingsScreen, PolicyScreen::class.java)
                settingsScreen.startActivity(policyIntent)
            }
            2 -> {
                val legalIntent = Intent(settingsScreen as SettingsScreen, LegalAboutScreen::class.java)
                val toolbarTitle = "Legal"
                // The string "Legal" travels under the key toolbarTitle in the intent to the
                // opened screen.
                legalIntent.putExtra("toolbarTitle", toolbarTitle)
                settingsScreen.startActivity(legalIntent)
            }
            else -> throw NullPointerException()
        }
    }

}
