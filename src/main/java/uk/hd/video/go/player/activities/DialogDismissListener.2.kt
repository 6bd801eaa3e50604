package uk.hd.video.go.player.activities

import android.view.View
import l.a.c.i

class DialogDismissListener(val dialog: i?) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog!!.dismiss()
    }

}
