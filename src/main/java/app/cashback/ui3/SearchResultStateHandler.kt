/*
 * Renders the states of a paged search on its list fragment. Loading hides the list and shows a
 * small transparent progress bar, a result appends the page's items and fades the list in, and an
 * empty result clears the adapter and shows the no-search-result state. Connection loss and errors
 * show a full error state while the adapter is empty. Otherwise they show a toast and hide the
 * footer, so the rows already loaded stay visible. The adapter is obtained through createAdapter
 * at every use.
 */
package app.cashback.ui3

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.emptystate.EmptyStateType
import app.emptystate.ErrorType
import app.merchant.model.PaginatedResponse
import app.cashier2.PagedListViewModel
import app.ui2.fadeIn
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import app.ui2.showFragmentToast
import app.ui3.ListState
import com.daltabex.payway.R
import kotlin.jvm.internal.Lambda

class SearchResultStateHandler(
    private val fragment: SearchListFragment<Any, PagedListViewModel<Any>>
) : Lambda<Unit>(1), (ListState) -> Unit {
    override fun invoke(state: ListState) {
        when (state) {
            is ListState.TransactionListLoading -> {
                fragment.binding.recyclerView.hideWithFade(false)
                fragment.errorViewController.hide()
                fragment.binding.loadingLayout.progressBar.apply {
                    bringToFront()
                    // The changed layoutParams are assigned back so that the view applies the
                    // wrap-content size rather than the bar's previous dimensions.
                    layoutParams = layoutParams.apply {
                        width = WRAP_CONTENT
                        height = WRAP_CONTENT
                    }
                    setBackgroundColor(getThemeColor(android.R.color.transparent))
                    isClickable = false
                    show()
                }
            }
            is ListState.TransactionListInitialized -> fragment.createAdapter().showFooter()
            is ListState.Result -> {
                // If the item is not a PaginatedResponse, the handler returns without touching any
                // view; otherwise its items are cast to a MutableList for appendItems.
                val resultItems = (state.item as? PaginatedResponse<Any>)?.let { it.items as MutableList<Any> }
                    ?: return
                fragment.errorViewController.hide()
                fragment.createAdapter().appendItems(resultItems)
                fragment.createAdapter().hideFooter()
                fragment.binding.loadingLayout.progressBar.hide()
                fragment.binding.recyclerView.fadeIn()
            }
            is ListState.Empty -> {
                fragment.createAdapter().clearItems()
                fragment.binding.loadingLayout.progressBar.hide()
                fragment.errorViewController.showState(EmptyStateType.NO_SEARCH_RESULT, null)
            }
            is ListState.NoConnection -> if (fragment.createAdapter().isEmpty()) {
                fragment.binding.loadingLayout.progressBar.hide()
                fragment.errorViewController.showState(ErrorType.NO_CONNECTION, null)
            } else {
                fragment.binding.loadingLayout.progressBar.hide()
                fragment.createAdapter().hideFooter()
                fragment.showFragmentToast(message = fragment.getString(R.string.no_connection))
            }
            is ListState.Error -> {
                val exception = state.e
                // The display message is computed before the branch but is used only when the
                // adapter is empty.
                val errorMessage = exception.error.errorCodeDisplay()
                fragment.binding.loadingLayout.progressBar.hide()
                when (fragment.createAdapter().isEmpty()) {
                    true -> fragment.errorViewController.showState(ErrorType.UNKNOWN_ERROR, errorMessage)
                    false -> {
                        fragment.createAdapter().hideFooter()
                        fragment.showFragmentToast(message = fragment.getString(R.string.something_went_wrong))
                    }
                }
            }
            else -> {}
        }
    }
}
