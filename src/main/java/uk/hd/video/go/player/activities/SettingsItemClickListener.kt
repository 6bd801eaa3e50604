package uk.hd.video.go.player.activities

import android.app.Activity
import android.content.Intent
import android.view.View

// mode 0 returns a theme change result, mode 1 opens the policy, mode 2 opens the legal screen
class SettingsItemClickListener(val mode: Int, val thisContext: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val themeIntent = Intent()
                themeIntent.putExtra("themeChanged", true)
                (thisContext as SettingsScreen).setResult(Activity.RESULT_OK, themeIntent)
                thisContext.finish()

            }
            1 -> {
                val sysLang = Intent(thisContext as SettingsScreen, PolicyScreen::class.java)
                thisContext.startActivity(sysLang)
            }
            2 -> {
                val legalLi = Intent(thisContext as SettingsScreen, LegalAboutScreen::class.java)
                val toolbarTitle = "Legal"
                legalLi.putExtra("toolbarTitle", toolbarTitle)
                thisContext.startActivity(legalLi)
            }
            else -> throw NullPointerException()
        }
    }

}
