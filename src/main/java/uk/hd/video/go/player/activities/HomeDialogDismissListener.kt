/*
 * Dismisses the dialog whose button was pressed; a null dialog is ignored.
 */
package uk.hd.video.go.player.activities

import android.content.DialogInterface

class HomeDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss() }
}
