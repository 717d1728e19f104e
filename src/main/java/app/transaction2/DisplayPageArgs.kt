/*
 * Puts a display page and a from-search flag into a Bundle, for use with Bundle().also when
 * building a detail sheet's arguments.
 */
package app.transaction2

import android.os.Bundle

internal class DisplayPageArgs(
    private val page: Int,
    private val fromSearch: Boolean
) : Function1<Bundle, Unit> {
    override fun invoke(b: Bundle) {
        b.putInt("CURRENT_DISPLAY_PAGE", page)
        b.putBoolean("FROM_SEARCH", fromSearch)
    }
}
