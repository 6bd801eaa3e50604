/*
 * Dismisses a dialog from either a view click or a dialog button click, so one object can fill
 * both listener roles.
 */
package uk.hd.video.go.player.activities

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissListener(val dialog: AlertDialog? = null) : View.OnClickListener, DialogInterface.OnClickListener {

    override fun onClick(view: View) {
        // The view path needs the constructor's dialog; if it was left at its default null, this
        // throws NullPointerException.
        dialog!!.dismiss()
    }

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
    }
}
