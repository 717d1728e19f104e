/*
 * Callbacks an outlet list's loader calls on its host; only showEmptyState may be left
 * unimplemented.
 */
package app.outlet

import com.daltabex.payway.core.util.exception.WrappedException

/** The host of an outlet list: progress and errors while outlets load, and an empty result. */
interface OutletListView {
    fun showLoading()

    fun hideLoading()

    fun showError(e: WrappedException)

    /** Nothing to show by default when no outlet is found. */
    fun showEmptyState() {}
}
