/*
 * Screen callbacks a paged loader uses: restart from page one, or report a failed load.
 */
package app.paging

import com.daltabex.payway.core.util.exception.WrappedException

/**
 * A screen that shows a paged list: it can load the list again from the first page and show a
 * failed load.
 */
interface PagedListView {
    fun reload()

    fun handleError(e: WrappedException)
}
