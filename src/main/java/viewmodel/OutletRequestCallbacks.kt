/*
 * Adapters that let each outlet screen hand plain function objects to the request handler. The
 * start and finish steps are stateless singletons that do nothing, while success and error
 * delegate to the cashier2 posters bound to one view model.
 */
package viewmodel

import app.cashier2.ErrorEventPoster
import app.cashier2.OutletSearchViewModel
import app.cashier2.OutletViewModel2
import app.cashier2.PostErrorEventH2
import app.cashier2.PostIndexedItem
import app.cashier2.PostIndexedItemG2
import app.merchant.model.OutletDetailResponse
import com.daltabex.payway.core.util.exception.WrappedException

// The callbacks of the PIN-confirmed owner-notification switch of one outlet row, under the names
// OutletFragmentCallbackA (outlet list) and OutletFragmentCallbackB (outlet search) use; they do
// what updateOwnerNotification of OutletViewModel2 / OutletSearchViewModel does.

/** Outlet list: nothing to show when the request starts. */
object OutletListStartCallback : () -> Unit {
    /**
     * These are objects rather than classes: with no state, one instance serves every row.
     */
    override fun invoke() = Unit
}

/** Outlet list: nothing to do when the request ends. */
object OutletListFinishCallback : () -> Unit {
    override fun invoke() = Unit
}

/** Outlet list: the updated outlet goes back as NotificationUpdated for the row at [position]. */
class OutletListSuccessCallback(private val viewModel: OutletViewModel2, private val position: Int) :
    (OutletDetailResponse) -> Unit {
    /**
     * position is fixed when the callback is built. A new PostIndexedItem is made for each
     * response and applied to it.
     */
    override fun invoke(response: OutletDetailResponse) = PostIndexedItem(viewModel, position).invoke(response)
}

/** Outlet list: the failure goes to the outlet state. */
class OutletListErrorCallback(private val viewModel: OutletViewModel2) : (WrappedException) -> Unit {
    /**
     * A new ErrorEventPoster is made for each failure; this class keeps only the view model.
     */
    override fun invoke(e: WrappedException) = ErrorEventPoster(viewModel).invoke(e)
}

/** Outlet search: nothing to show when the request starts. */
object OutletSearchStartCallback : () -> Unit {
    override fun invoke() = Unit
}

/** Outlet search: nothing to do when the request ends. */
object OutletSearchFinishCallback : () -> Unit {
    override fun invoke() = Unit
}

/** Outlet search: the updated outlet goes back for the row at [position]. */
class OutletSearchSuccessCallback(private val viewModel: OutletSearchViewModel, private val position: Int) :
    (OutletDetailResponse) -> Unit {
    /**
     * Same pattern as the list, but through PostIndexedItemG2 on the search view model, so list
     * rows and search rows are updated separately.
     */
    override fun invoke(response: OutletDetailResponse) = PostIndexedItemG2(viewModel, position).invoke(response)
}

/** Outlet search: the failure goes to the search events. */
class OutletSearchErrorCallback(private val viewModel: OutletSearchViewModel) : (WrappedException) -> Unit {
    /**
     * PostErrorEventH2 plays the part that ErrorEventPoster plays for the list.
     */
    override fun invoke(e: WrappedException) = PostErrorEventH2(viewModel).invoke(e)
}
