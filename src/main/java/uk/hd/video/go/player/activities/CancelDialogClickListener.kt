package uk.hd.video.go.player.activities

import android.view.View
import l.a.c.i

class CancelDialogClickListener(private val dialog: i) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
