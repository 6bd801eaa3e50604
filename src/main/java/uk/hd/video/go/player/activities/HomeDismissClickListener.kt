/*
 * For index 0 or 1, dismisses the stored dialog on click. The dialog is held as Any and is cast to
 * AlertDialog only when clicked.
 */
package uk.hd.video.go.player.activities

import android.view.View
import androidx.appcompat.app.AlertDialog

class HomeDismissClickListener(private val index: Int, private val dialog: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> (dialog as AlertDialog).dismiss()
            1 -> (dialog as AlertDialog).dismiss()
            else -> throw NullPointerException()
        }
    }
}
