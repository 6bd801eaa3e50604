/*
 * On click, closes the confirmation dialog and then asks the home screen to delete the stored file
 * settings after ensuring access. The dialog is dismissed before the delete request is made, and
 * the arguments are cast from Any at that point.
 */
package uk.hd.video.go.player.activities

import android.view.View
import app.files.model.FileSettings
import androidx.appcompat.app.AlertDialog

class HomeItemClickListener(private val index: Int, private val screen: Any, private val dialog: Any, private val settings: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> { (dialog as AlertDialog).dismiss(); (screen as HomeScreen).ensureAccessThenDelete(settings as FileSettings) }
            1 -> { (dialog as AlertDialog).dismiss(); (screen as HomeScreen).ensureAccessThenDelete(settings as FileSettings) }
            else -> throw NullPointerException()
        }
    }
}
