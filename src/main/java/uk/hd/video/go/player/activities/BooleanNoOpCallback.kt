/*
 * Boolean callback that does nothing for indexes 0 through 8, the indexes held by the nine shared
 * companion instances. Any other index makes invoke throw NullPointerException.
 */
package uk.hd.video.go.player.activities

class BooleanNoOpCallback(private val index: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (index) {
            in 0..8 -> { }
            else -> throw NullPointerException()
        }
    }

    companion object {
        /**
         * These shared instances let callers pass a ready no-op callback instead of building a new
         * one each time.
         */
        @JvmField val FIRST = BooleanNoOpCallback(0)
        @JvmField val SECOND = BooleanNoOpCallback(1)
        @JvmField val THIRD = BooleanNoOpCallback(2)
        @JvmField val FOURTH = BooleanNoOpCallback(3)
        @JvmField val FIFTH = BooleanNoOpCallback(4)
        @JvmField val SIXTH = BooleanNoOpCallback(5)
        @JvmField val SEVENTH = BooleanNoOpCallback(6)
        @JvmField val EIGHTH = BooleanNoOpCallback(7)
        @JvmField val NINTH = BooleanNoOpCallback(8)
    }
}
