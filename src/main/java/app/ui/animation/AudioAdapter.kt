package app.ui.animation

import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener

class AudioAdapter {

    class LastWordsAnimationListener(private val holder: ViewHolder) : AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            val lw = holder.lastWordsView.text.toString()
            val splitLastName = lw.split(" ".toRegex())
            val lastNameParam = splitLastName.dropLastWhile { it.isEmpty() }
                .toTypedArray()
            holder.lastWordsView.text = if (lastNameParam.size > 1) {
                lastNameParam[lastNameParam.lastIndex - 1] + " " + lastNameParam[lastNameParam.lastIndex]
            } else lastNameParam[lastNameParam.lastIndex]
        }
    }
}
