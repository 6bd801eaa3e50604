package uk.hd.video.go.player.activities

import android.view.View
import androidx.appcompat.app.AlertDialog as i

class HomeDismissClickListener(private val index: Int, private val dialog: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> (dialog as i).dismiss()
            1 -> (dialog as i).dismiss()
            else -> throw NullPointerException()
        }
    }
}
