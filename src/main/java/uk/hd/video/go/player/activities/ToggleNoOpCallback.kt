/*
 * Boolean callback that does nothing for index 0 or 1, exposed as two shared companion instances.
 * Other indexes throw NullPointerException on invoke.
 */
package uk.hd.video.go.player.activities

class ToggleNoOpCallback(private val index: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (index) {
            0 -> { }
            1 -> { }
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField val FIRST = ToggleNoOpCallback(0)
        @JvmField val SECOND = ToggleNoOpCallback(1)
    }
}
