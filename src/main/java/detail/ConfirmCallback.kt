/*
 * Runs the PIN-confirmed cashier action on the fragment's view model, taking the cashier id from
 * filterText and the PIN from message.
 */
package detail

import app.cashier.HandleSessionError
import app.cashier.OutletDoneHandler
import app.cashier.ResetHandler
import app.cashier.ResultHandler
import app.lockscreen.MessageListener
import app.network.ApiResultHandler
import cashier.state.CashierEvent
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment

/**
 * PIN result of the cashier detail menu. [type] 1 deletes the cashier (Deleted on success); 0 asks
 * for a new invite code (NewInviteCodeGenerated, which shows the share dialog).
 */
class ConfirmCallback(
    private val fragment: CashierDetailFragment,
    val type: Int,
) : MessageListener {
    override fun onMessage(message: String) {
        val viewModel = fragment.viewModel
        val cashierId = viewModel.filterText
        // Any type other than 1 takes the invite-code branch, not only 0.
        if (type == 1) {
            // On success this branch only sets Deleted, while the other branch passes its result
            // to ResultHandler. Both share the loading, completion and session-error handlers and
            // viewModel.disposables, so clearing those cancels either request.
            ApiResultHandler.execute(
                viewModel.cashierRepository.loadFilter(cashierId, message),
                ResetHandler(viewModel),
                OutletDoneHandler(viewModel),
                { viewModel.liveState.value = CashierEvent.Deleted },
                HandleSessionError(viewModel),
                viewModel.disposables
            )
        } else {
            ApiResultHandler.executeForResult(
                viewModel.cashierRepository.loadDetail(cashierId, message),
                ResetHandler(viewModel),
                OutletDoneHandler(viewModel),
                ResultHandler(viewModel),
                HandleSessionError(viewModel),
                viewModel.disposables
            )
        }
    }
}
