/*
 * On failure, emits CheckAcceptedUsageAgreement for the stored MiniApp with isAccepted = false.
 * The exception's contents are never read, so every error gives the same event.
 */
package app.miniapp.ui

import app.merchant.model.MiniApp
import com.daltabex.payway.core.util.exception.WrappedException

class FailureAction(
    private val viewModel: BusinessViewModel,
    private val request: MiniApp
) : Function1<WrappedException, Unit> {

    override fun invoke(error: WrappedException) {
        viewModel.mutableEvents.setValue(
            MerchantState.CheckAcceptedUsageAgreement(
                miniApp = request,
                isAccepted = false
            )
        )
    }
}
