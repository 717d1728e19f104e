/*
 * Switches a dashboard page to the no-connection state. It fades out the app bar placeholder and
 * the chart content, resets the bar chart, and then shows the error view.
 */
package dashboard

import app.emptystate.EmptyStateType
import app.ui2.hideWithFade

class NoConnectionRunnable(
    private val holder: DashboardViewHolder
) : Runnable {
    override fun run() {
        with(receiver = holder) {
            binding.dummyChildTabAppBarView.hideWithFade(false)

            with(receiver = binding) {
                viewTrendBarchart.reset()

                chartSection.groupContent.hideWithFade(false)

                chartSection.txtLabelAbaCashback.hideWithFade(false)

                chartSection.cashbackView.hideWithFade(false)
            }

            // This first read of value builds the EmptyStateController if no earlier call has.
            with(receiver = errorView.value) {
                showState(state = EmptyStateType.NO_CONNECTION, detail = null)
            }
        }
    }
}
