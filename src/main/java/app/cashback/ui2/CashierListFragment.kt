/*
 * Shows a business profile's cashiers in a paged list inside a merchant tab, loading them through
 * CashierPagingViewModel and drawing each ListState it emits. The host sets businessProfileSummary
 * and the selection listener. onRetry copies the profile id into the view model and restarts the
 * pager, and onActivityResult calls it when the add, detail or search screens return RESULT_OK.
 * onViewCreated sets up the adapter, spacing, endless scrolling and FAB, then observes the state:
 * results toggle a search header, append cashiers, gate the FAB and enable or disable rows by the
 * profile's status. businessProfileSummary must be set before a Results or Empty state arrives,
 * since those branches read it.
 */
package app.cashback.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.cashier.CashierPagingViewModel
import app.emptystate.EmptyState
import app.emptystate.EmptyStateType
import app.intent.AddCashierIntent
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.User
import app.payway.model.MerchantStatus
import app.scanner.ClickActionListener
import app.ui.ClickDispatcher
import app.ui.adapter.CashierTabAdapter
import app.ui.listener.FooterListAdapter
import app.ui2.getDimenPixels
import app.ui2.setMarginsOptional
import app.ui3.ListState
import app.ui3.refreshIfIdle
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.BaseMerchantTabFragment
import decoration.RepeatingBitmapDecoration
import decoration.SpacingDecoration
import listeners.EndlessScrollListener

class CashierListFragment : BaseMerchantTabFragment<CashierPagingViewModel>(CashierPagingViewModel::class) {

  /**
   * Created in onViewCreated, so onRetry and presenter must not run before the view exists.
   */
  lateinit var cashierListAdapter: CashierTabAdapter

  interface CashierSelectionListener {

    fun onCashierSelected(cashierId: String)

    fun onRefreshNeeded()
  }

  var selectionListener: CashierSelectionListener? = null

  lateinit var businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary

  override val presenter: FooterListAdapter<*, *>
    get() = cashierListAdapter

  /**
   * Empties the adapter, then points the view model at the current profile and calls
   * pager.load(true); a null businessProfileId is sent as an empty string, and query and
   * useRepository are reset.
   */
  override fun onRetry() {
    cashierListAdapter.clearItems()

    viewModel.apply {
      businessProfileId = this@CashierListFragment.businessProfileSummary.businessProfileId ?: ""
      query = null
      useRepository = false

      pager.load(true)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // User-cancelled. Return!
    if (resultCode != Activity.RESULT_OK) {
      return
    }

    when (requestCode) {
      R.id.REQUEST_CODE_ADD_CASHIER -> {
        // An add result can arrive before the host has set the profile, so in that case it is read
        // from the returned intent's KEY_BUSINESS_PROFILE extra; onRetry below reads
        // businessProfileSummary and needs it set.
        data?.let { intent ->
          if (!::businessProfileSummary.isInitialized) {
            businessProfileSummary = AddCashierIntent(intent).extras?.get("KEY_BUSINESS_PROFILE")
              as BusinessProfileResponse.BusinessProfileSummary
          }
        }
        onRetry()
        // After this list reloads, the host is asked to refresh as well.
        selectionListener?.onRefreshNeeded()
      }
      //when back from cashier detail screen or search screen
      R.id.REQUEST_CODE_CASHIER_DETAIL, R.id.REQUEST_CODE_SEARCH -> {
        onRetry()
        selectionListener?.onRefreshNeeded()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Dropping the host listener on destroy means the fragment no longer calls or holds it
    // afterwards.
    selectionListener = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Initialize adapter
    cashierListAdapter = CashierTabAdapter(ArrayList(),
      ClickDispatcher(16, this)) { cashier: User ->
      selectionListener?.onCashierSelected(cashier.id)
    }

    binding.let { b ->

      // Initialize cashier list
      b.includedLoading.recyclerView.apply {

        adapter = cashierListAdapter

        addItemDecoration(SpacingDecoration(
          context = requireContext(),
          left = R.dimen.space_10dp,
          bottom = R.dimen.space_16dp,
          right = R.dimen.space_10dp,
          mode = SpacingDecoration.Mode.MARGIN
        ))

        // isLoading reports busy whenever the pager has no further pages, and loadMore asks for
        // the next page through refreshIfIdle.
        addOnScrollListener(object : EndlessScrollListener() {
          override fun isLoading(): Boolean {
            return !viewModel.pager.hasMore
          }

          override fun loadMore() {
            viewModel.pager.refreshIfIdle()
          }
        })
      }

      // Initialize shimmer placeholder
      b.placeholder.setDecorator(RepeatingBitmapDecoration(R.drawable.ic_cashier_shimmer, 5))

      // On FAB click listener
      b.fab.setOnClickListener(ClickActionListener(13, this))
    }

    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {

        is ListState.TransactionListLoading -> showShimmer()

        is ListState.TransactionListInitialized -> {
          // Once the list is initialised, its padding is cleared and content is clipped to it, and
          // the adapter shows its footer.
          binding.includedLoading.recyclerView.apply {
            setPadding(0, 0, 0, 0)
            clipToPadding = true
          }
          cashierListAdapter.showFooter()
        }

        is ListState.Results -> {

          val transactionListItems = state.items as MutableList<User>
          resetLoadingState()

          //show search if total load more exceed the page size
          if (state.total >= viewModel.pageSize) {
            // With pageSize 20, a total of 20 inserts the header at position 0 and sets
            // headerCount to 1, while a total of 19 removes it and restores a 16dp top margin; the
            // isSearchHeaderVisible checks keep repeated results from inserting or removing the
            // header twice.
            val hint = requireContext().getString(R.string.search_cashier)
            cashierListAdapter.apply {
              // The search header takes the first position of the list
              if (!isSearchHeaderVisible) {
                searchHint = hint
                isSearchHeaderVisible = true
                headerCount = 1
                notifyItemInserted(0)
              }
            }
            binding.includedLoading.recyclerView.setMarginsOptional(top = 0)
          } else {
            cashierListAdapter.apply {
              if (isSearchHeaderVisible) {
                isSearchHeaderVisible = false
                headerCount = 0
                notifyItemRemoved(0)
              }
            }
            binding.includedLoading.recyclerView.setMarginsOptional(top = requireContext().getDimenPixels(R.dimen.space_16dp))
          }

          // New cashiers are added to what is already shown; onRetry's clearItems is what empties
          // the list before a reload.
          cashierListAdapter.appendItems(transactionListItems)

          // The FAB is shown only while page is below maxAmount and isInactiveStatus is false.
          if (state.total < viewModel.maxAmount &&
            businessProfileSummary.isInactiveStatus.not()
          ) {
            // With maxAmount 10, a total of 9 on an active profile shows the FAB, and a total of
            // 10 hides it.
            binding.fab.show()
          } else {
            binding.fab.hide()
          }

          val deactivateStatus =
            MerchantStatus.fromValue(businessProfileSummary.deactivateStatus)
          // Rows are disabled when the deactivate status maps to CLOSED_SETTLEMENT or INACTIVE;
          // the range change then rebinds every cashier row so the new flag is drawn.
          cashierListAdapter.enabled =
            deactivateStatus != MerchantStatus.CLOSED_SETTLEMENT && deactivateStatus != MerchantStatus.INACTIVE
          cashierListAdapter.notifyItemRangeChanged(0, cashierListAdapter.cashiers.size)
        }

        is ListState.Empty -> {
          clearLoading()
          errorViewController.show(EmptyStateType.NO_CASHIERS, null)

          // The empty state does not check maxAmount: with no cashiers, the FAB depends only on
          // whether the profile is inactive.
          if (businessProfileSummary.isInactiveStatus.not()) {
            binding.fab.show()
          } else {
            binding.fab.hide()
          }
        }

        is ListState.NoConnection -> showNoConnection()

        is ListState.Error -> showError(state.e.status.errorCodeDisplay())

        else -> {}
      }
    }
  }

  /** The business profile this tab lists cashiers for (businessProfileSummary). */
  var selectedParams: BusinessProfileResponse.BusinessProfileSummary
    get() = businessProfileSummary
    set(value) { businessProfileSummary = value }

  /** The host's listener for taps and reload requests (selectionListener). */
  var listener: CashierSelectionListener?
    get() = selectionListener
    set(value) { selectionListener = value }

    companion object {
        const val INDEX_NONE = 0
    }
}
