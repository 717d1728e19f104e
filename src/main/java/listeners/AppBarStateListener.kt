/*
 * Maps AppBarLayout offsets to EXPANDED, COLLAPSED or IDLE. onStateChanged is called only when
 * that state differs from the previous one.
 */
package listeners

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    enum class AppBarState { EXPANDED, COLLAPSED, IDLE }

    @JvmField
    var state = AppBarState.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState = when {
            verticalOffset == 0 -> AppBarState.EXPANDED

            // Offsets are zero or negative. With a scroll range of 300, an offset of -300 gives
            // COLLAPSED and -150 gives IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> AppBarState.COLLAPSED

            else -> AppBarState.IDLE
        }

        if (newState != state) {
            onStateChanged(appBarLayout, newState)
        }

        state = newState
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, newState: AppBarState)
}
