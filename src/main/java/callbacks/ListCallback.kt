/*
 * Covers three UI outcomes of a list load; errors arrive wrapped as WrappedException.
 */
package callbacks

import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Told how loading a list went: nothing to show, a failure, or that the shown items were dropped.
 */
interface ListCallback {
    fun showEmptyState()
    fun showError(e: WrappedException)
    fun clearItems()
}
