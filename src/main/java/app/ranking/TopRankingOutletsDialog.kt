/*
 * Bottom sheet listing top-ranking outlets for a business profile, year and month taken from its
 * arguments. onViewCreated copies those arguments into BriteLorViewModel and starts its paginator,
 * and list states reach the base class through stateStream, which calls the overrides here. Each
 * Results page becomes PercentageItem rows appended to SummaryListAdapter, and the dialog, created
 * hidden, is shown then. Errors and lost connection close the sheet when nothing has loaded yet
 * and only show a toast otherwise.
 */
package app.ranking

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.ui.listener.BaseListAdapter
import app.ui2.getDimenPixelSize
import app.ui2.getDimenPixels
import app.ui2.setMarginsOptional
import app.ui2.showFragmentToast
import app.ui3.ListState
import bottomsheet.ExpandableBottomSheetDialog
import com.daltabex.payway.R
import app.merchant.model.PercentageItem
import app.merchant.model.OutletTrend as TopRankingOutlet
import com.daltabex.payway.core.util.exception.WrappedException
import dashboard.SummaryListAdapter
import listeners.EndlessScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import britelor.BriteLorViewModel

internal class TopRankingOutletsDialog : BaseBottomSheetDialogFragment() {

    private val viewModel: BriteLorViewModel by viewModel()

    private lateinit var adapter: SummaryListAdapter

    /**
     * The sheet starts hidden with showable off and becomes visible only when onSuccessState calls
     * showDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog).apply {
            showable = false
            hide()
        }
    }

    override fun createAdapter(): BaseListAdapter<*, *> {
        return adapter
    }

    override fun getDataSource(): LiveData<ListState> {
        return viewModel.stateStream
    }

    override fun createItemTouchCallback(): EndlessScrollListener {
        return object : EndlessScrollListener() {

            /**
             * Returns true exactly when paginator.hasMore is false; a request in flight does not
             * make it true.
             */
            override fun isLoading(): Boolean {
                return !viewModel.paginator.hasMore
            }

            override fun loadMore() {
                viewModel.paginator.refreshIfIdle()
            }
        }
    }

    override fun showLoading() {
        notifyAdapterStopped()
        onBackPressed()
    }

    override fun onError(e: WrappedException) {
        notifyAdapterStopped()
        val msg = getString(R.string.something_went_wrong)

        // An error before any row is shown dismisses and closes the sheet. After, say, one page
        // has loaded, it only shows a toast and keeps the rows.
        if (isAdapterEmpty()) {
            dismissWithFlag(false)
            onBackPressed()
        } else {
            showFragmentToast(message = msg)
        }
    }

    override fun onEmptyState() {
        notifyAdapterStopped()
    }

    override fun onStateUpdate(state: ListState.NoConnection) {
        notifyAdapterStopped()
        val msg = getString(R.string.no_connection)

        // Same rule as onError, with the no-connection message.
        if (isAdapterEmpty()) {
            dismissWithFlag(false)
            onBackPressed()
        } else {
            showFragmentToast(message = msg)
        }
    }

    override fun onSuccessState(state: ListState.Results) {
        notifyAdapterStopped()
        (state.items as MutableList<TopRankingOutlet>).map {
            PercentageItem(
                it.outletName,
                it.amount,
                it.percentage,
                it.percentageFormat
            )
        }.toMutableList().also {
            adapter.appendItems(it)
            showDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so createAdapter returns an initialized adapter if
        // the base class asks for it there; reading the lateinit earlier throws
        // UninitializedPropertyAccessException.
        adapter = SummaryListAdapter()
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = getString(R.string.title_top_ranking_outlets)
        val hPadding = requireContext().getDimenPixelSize(R.dimen.space_16dp)
        val vPadding = requireContext().getDimenPixelSize(R.dimen.space_8dp)

        binding.recyclerView.setPadding(hPadding, vPadding, hPadding, vPadding)
        binding.recyclerView.setMarginsOptional(bottom = binding.recyclerView.getDimenPixels(R.dimen.space_34dp))

        val vm = viewModel
        val profileId = requireArguments().getString("BUSINESS_PROFILE_ID", "")
        val month = requireArguments().getString("MONTH", "")
        val year = requireArguments().getString("YEAR", "")
        // Missing arguments fall back to empty strings, and all three are set before
        // paginator.load(false) starts the first page.
        vm.businessProfileId = profileId
        vm.year = year
        vm.month = month
        vm.paginator.load(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
