/*
 * Dismisses the AlertDialog given at construction on any click of the bound view.
 */
package uk.hd.video.go.player.activities

import android.view.View
import androidx.appcompat.app.AlertDialog

class CloseDialogClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
