/*
 * Error callback that posts MerchantState.Error with the exception's status message and code,
 * always tagged doPayment, which sets these errors apart from the empty-tagged errors of the
 * request handlers.
 */
package app.miniapp.ui

import com.daltabex.payway.core.util.exception.WrappedException

class OnPaymentFailed(private val viewModel: BusinessViewModel) :
    (WrappedException) -> Unit {
    private val action = "doPayment"
    override fun invoke(error: WrappedException) {
        viewModel.mutableEvents.setValue(
            MerchantState.Error(
                error.status.message,
                error.status.code,
                action
            )
        )
    }
}
