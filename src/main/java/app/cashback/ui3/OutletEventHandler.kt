/*
 * Applies list states from the outlet view model to the outlet list fragment. A results state
 * clears loading, and shows or hides a search header depending on whether the total reaches one
 * page. It then appends the outlets and sets row interactivity and the add button from the
 * business profile's status. The remaining states show the no-connection, shimmer, error or footer
 * views.
 */
package app.cashback.ui3

import app.cashier2.OutletViewModel2
import app.ui2.getDimenPixels
import app.ui2.setMarginsOptional
import app.ui3.ListState
import com.daltabex.payway.R
import app.merchant.model.Outlet2
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment

class OutletEventHandler(
    private val fragment: OutletListFragment
) : (ListState) -> Unit {

    override fun invoke(state: ListState) {
        when (state) {

            is ListState.Results -> {
                val outlets = state.items as MutableList<Outlet2>
                fragment.resetLoadingState()
                // The cast requires the fragment's view model to be an OutletViewModel2.
                val pageSize = (fragment.viewModel as OutletViewModel2).pageSize

                // a full page shows the search header above the list
                if (state.total >= pageSize) {
                    val adapter = fragment.outletAdapter
                    val hint = fragment.requireContext().getString(R.string.search_outlet)
                    // The header is inserted once; with a page size of 20, any total of 20 or more
                    // keeps a single header at position 0 and a top margin of 0.
                    if (!adapter.hasHeader) {
                        adapter.hint = hint
                        adapter.hasHeader = true
                        adapter.headerCount = 1
                        adapter.notifyItemInserted(0)
                    }
                    fragment.binding.includedLoading.recyclerView.setMarginsOptional(top = 0)
                } else {
                    val adapter = fragment.outletAdapter
                    // Below a full page, the header is removed if present and the list gets a 16dp
                    // top margin instead; a total of 7 against a page size of 20 takes this
                    // branch.
                    if (adapter.hasHeader) {
                        adapter.hasHeader = false
                        adapter.headerCount = 0
                        adapter.notifyItemRemoved(0)
                    }
                    fragment.binding.includedLoading.recyclerView.setMarginsOptional(
                        top = fragment.requireContext().getDimenPixels(R.dimen.space_16dp)
                    )
                }

                // Rows are appended, not replaced, so each results state adds its outlets after
                // the rows already shown.
                fragment.outletAdapter.appendItems(outlets)

                val profile = fragment.businessProfileSummary
                // An inactive profile makes rows non-interactive, and every outlet row is redrawn
                // so the flag takes effect.
                if (profile.isInactiveStatus) {
                    fragment.outletAdapter.isInteractive = false
                    fragment.outletAdapter.notifyItemRangeChanged(0, fragment.outletAdapter.outlets.size)
                    fragment.binding.fab.hide()
                } else {
                    fragment.outletAdapter.isInteractive = true
                    fragment.outletAdapter.notifyItemRangeChanged(0, fragment.outletAdapter.outlets.size)
                    fragment.binding.fab.show()
                }
            }

            is ListState.NoConnection -> fragment.showNoConnection()
            is ListState.TransactionListLoading -> fragment.showShimmer()
            is ListState.TransactionListInitialized -> {
                val recyclerView = fragment.binding.includedLoading.recyclerView
                // The initialized state zeroes the list padding and turns clipping on before the
                // footer row is shown.
                recyclerView.setPadding(0, 0, 0, 0)
                recyclerView.clipToPadding = true
                val adapter = fragment.outletAdapter
                adapter.showFooter()
            }

            is ListState.Error -> fragment.showError(state.e.status.errorCodeDisplay())
            else -> {}
        }
    }
}
