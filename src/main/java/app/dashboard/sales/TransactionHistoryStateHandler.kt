/*
 * Applies each dashboard ScreenEvent to the fragment's views and tab adapter. Date-filter results
 * rebuild the month tabs and adapter items, and each later Result fills the briteLor data of one
 * page. Retry shows a loading state, and Error either replaces the whole dashboard with an error
 * state or marks only the selected page. The tab adapter's items, showLoading and error fields are
 * shared with the other handlers: TabSelectedHandler loads any page whose briteLor is still null.
 * Events must come through this handler in order, because Result and Error index into items that
 * BriteLorAndDateFiltersResult appended.
 */
package app.dashboard.sales

import android.os.Build
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import britelor.ScreenEvent
import app.emptystate.ErrorType
import app.merchant.model.ToggleContract
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui2.setVisible
import com.daltabex.payway.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import locale.Language

class TransactionHistoryStateHandler(private val fragment: DashboardFragment) : (ScreenEvent) -> Unit {

    override fun invoke(state: ScreenEvent) {
        when (state) {
            is ScreenEvent.Initial -> fragment.updateLoadingState()
            is ScreenEvent.Retry -> {
                // When there are no tabs yet, a shimmer replaces the tab layout. INVISIBLE keeps
                // the tab layout's space, and the app bar is resized to the loading height.
                if (fragment.hasNoTabs()) {
                    fragment.binding.tabsBinding.root.fadeIn()
                    fragment.binding.pagerHeaderBinding.tabLayout.visibility = View.INVISIBLE
                    fragment.binding.pagerHeaderBinding.tabShimmer.root.setVisible(true)
                    val loadingHeight =
                        fragment.requireContext().getDimenPixels(R.dimen.appbar_height_transaction_history)
                    // The layout params are changed only when the measured height differs, which
                    // avoids an extra layout pass when the height is already correct.
                    if (loadingHeight != fragment.binding.appbar.measuredHeight) {
                        fragment.binding.appbar.updateLayoutParams {
                            height = loadingHeight
                        }
                    }
                }
                fragment.errorStateController.hide()
                with(fragment.tabAdapter) {
                    val firstRegularPosition = fragment.selectedTabPosition()
                    // The showLoading guard makes repeated retries rebind the selected page only
                    // once, and NO_POSITION means there is no page to mark.
                    if (firstRegularPosition != RecyclerView.NO_POSITION && !showLoading) {
                        showLoading = true
                        notifyItemChanged(firstRegularPosition)
                    }
                }
            }
            is ScreenEvent.BriteLorAndDateFiltersResult -> {
                fragment.merchantInfo?.let { merchant ->
                    val tipStatus = merchant.tipStatus ?: "0"
                    val canTip = ToggleContract.ToggleState.fromValue(tipStatus) == ToggleContract.ToggleState.ENABLED
                    with(fragment.tabAdapter) {
                        cashbackType = merchant.cashbackStatus
                        showCashback = merchant.showCashback
                        tippingEnabled = canTip
                    }
                }

                val currentLanguage = fragment.getString(R.string.app_current_language)

                // The tabs are cleared and rebuilt from the event's ranges, one tab for each
                // range, labelled with that range's month and year.
                with(fragment.binding.pagerHeaderBinding.tabLayout) {
                    removeAllTabs()
                    state.items.forEach { range ->
                        val tab = newTab()
                        val dateText = run {
                            // For Khmer on API level P and below, the full month name pattern is
                            // used. Every other case uses the short month name.
                            val dateFormat = if (currentLanguage == Language.KHMER.code && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                "MMMM yyyy"
                            } else {
                                "MMM yyyy"
                            }
                            SimpleDateFormat(dateFormat, Locale(currentLanguage))
                                .format(Date(range.timeInMillis))
                        }

                        tab.text = dateText
                        // Only the first tab added (when tabCount is still 0) is selected. The
                        // later tabs are added unselected.
                        addTab(tab, tabCount == 0)
                    }
                }

                fragment.tabAdapter.appendItems(state.items)

                // The pager then jumps without animation to the last range. For example, 6 ranges
                // give index 5.
                val lastDateIndex = state.items.size - 1
                with(fragment.binding.viewPager) {
                    if (currentItem != lastDateIndex) {
                        setCurrentItem(lastDateIndex, false)
                    }
                }

                fragment.updateAppBarHeight()
            }

            is ScreenEvent.Result -> {
                val briteLorResponse = state.item
                fragment.errorStateController.hide()
                with(fragment.tabAdapter) {
                    val data = state.position
                    // A Result fills only its own page. The briteLor is stored on the item and
                    // only that item is rebound, so the other pages keep their state.
                    if (data != RecyclerView.NO_POSITION) {
                        items[data].briteLor = briteLorResponse
                        notifyItemChanged(data)
                    }
                }
            }
            is ScreenEvent.Error -> {
                var hasPeriods: Boolean
                with(fragment.tabAdapter) {
                    hasPeriods = !isEmpty2()
                }

                // With no periods loaded, the pager and tabs are hidden and the app bar is
                // resized. A full-screen state is then shown: NO_CONNECTION with no message for
                // network errors, or UNKNOWN_ERROR with the status's error code text for anything
                // else.
                if (!hasPeriods) {
                    fragment.binding.viewPager.hideWithFade(false)
                    fragment.updateLoadingState()
                    fragment.binding.tabsBinding.root.hideWithFade(false)
                    fragment.updateAppBarHeight()
                    if (state.e.isNetworkError) {
                        fragment.errorStateController.showState(
                            ErrorType.NO_CONNECTION, null
                        )
                    } else {
                        val message = state.e.status.errorCodeDisplay()
                        fragment.errorStateController.showState(
                            ErrorType.UNKNOWN_ERROR, message
                        )
                    }
                } else {
                    // When periods exist, the error stays on the selected page. The error is
                    // stored on the adapter and the page's briteLor is cleared, so its rebind
                    // reflects the failure and a later tab selection loads it again.
                    with(fragment.tabAdapter) {
                        val firstRegularPosition = fragment.selectedTabPosition()
                        if (firstRegularPosition != RecyclerView.NO_POSITION) {
                            error = state.e
                            items[firstRegularPosition].briteLor = null
                            notifyItemChanged(firstRegularPosition)
                        }
                    }
                }
            }

        }
    }
}
