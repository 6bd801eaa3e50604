package uk.hd.video.go.player.activities

import android.content.DialogInterface

class DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }
}
