/*
 * Holds the views of one dashboard sales-trend page and switches them between a loading look and
 * the loaded look. showLoading starts the shimmers, fades in the bar chart and tip widgets, and
 * asks each summary section to show loading. hideLoading stops the shimmers, hides the chart and
 * returns each section to its loaded state. The error view is built on first access, and its
 * loading and retry hooks call back into this holder and its listener.
 */
package dashboard

import app.ui.listener.BaseViewHolder
import androidx.core.view.isInvisible
import app.ui.binding.SalesTrendsBinding
import app.emptystate.EmptyStateController
import app.ui2.fadeIn
import io.reactivex.disposables.CompositeDisposable
import app.shimmer.startLoadingShimmer
import app.shimmer.stopLoadingShimmer
import dashboard.PagerDashboardAdapter as DashboardPagerAdapter

class DashboardViewHolder(
    val binding: SalesTrendsBinding,
    val compositionDisposable: CompositeDisposable,
    val listener: DashboardPagerAdapter.PagerDashboardCallbacks
) : BaseViewHolder(binding) {
    /**
     * Lazy, so the EmptyStateController is created only on first access to errorView.value, for
     * example from NoConnectionRunnable. Its subscriptions go into the shared
     * compositionDisposable.
     */
    val errorView = lazy {
        EmptyStateController(
            errorViewContainer = binding.errorViewContainer,
            showLoading = ShowLoadingAction(owner = this),
            retry = RetryAction(owner = this),
            lifecycleDisposable = compositionDisposable,
        )
    }

    fun showLoading() {
        with(receiver = binding) {
            summary.root.startLoadingShimmer()

            viewTrendBarchart.fadeIn()

            with(receiver = chartSection) {
                saleSummaryA.showLoading()

                saleSummaryB.showLoading()

                saleSummaryC.showLoading()

                saleSummaryD.showLoading()

                listSummaryA.showLoading()

                listSummaryB.showLoading()

                // Here the tip summary is driven view by view, while hideLoading only calls
                // tipSummary.hideLoading().
                with(receiver = tipSummary.binding) {
                    infoGroup.fadeIn()

                    shimmerFirst.root.startLoadingShimmer()

                    shimmerSecond.root.startLoadingShimmer()

                    txtTotalTip.fadeIn()

                    txtPercentage.fadeIn()

                    txtEnableTipping.fadeIn()
                }
            }
        }
    }

    fun hideLoading() {
        with(receiver = binding) {
            summary.root.stopLoadingShimmer()

            // INVISIBLE keeps the chart's space in the layout, so the content below does not
            // shift.
            viewTrendBarchart.isInvisible = true

            with(receiver = chartSection) {
                saleSummaryA.hideLoading()

                saleSummaryB.hideLoading()

                saleSummaryC.hideLoading()

                saleSummaryD.hideLoading()

                listSummaryA.hideLoading()

                listSummaryB.hideLoading()

                tipSummary.hideLoading()
            }
        }
    }
}
