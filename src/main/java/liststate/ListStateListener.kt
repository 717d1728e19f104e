/*
 * Only showEmpty has a default, so every implementer must handle loading and errors.
 */
package liststate

import com.daltabex.payway.core.util.exception.WrappedException

/** What a list screen reports to its host while it loads: progress, an error, or no items. */
interface ListStateListener {
    fun showLoading()

    fun hideLoading()

    fun showError(e: WrappedException)

    /** Nothing to show by default when the list turns out empty. */
    fun showEmpty() {}
}
