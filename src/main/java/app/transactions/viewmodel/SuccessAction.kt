/*
 * Wraps a payment response in Result.OnSuccess and publishes it as the view model's state through
 * the value setter, which LiveData requires on the main thread.
 */
package app.transactions.viewmodel

import app.merchant.model.VelteMexPaymentResponse
import app.result.Result

class SuccessAction(val viewModel: TransactionsViewModel) :
    (VelteMexPaymentResponse) -> Unit {

    override fun invoke(response: VelteMexPaymentResponse) {
        viewModel.mutableState.value = Result.OnSuccess(response)
    }
}
