/*
 * Dismisses the captured AlertDialog when the bound view is clicked; the clicked view itself is
 * ignored.
 */
package uk.hd.video.go.player.activities

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissDialogClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
