package uk.hd.video.go.player.activities

import android.view.View
import androidx.appcompat.app.AlertDialog as i

class CloseDialogClickListener(private val dialog: i) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
