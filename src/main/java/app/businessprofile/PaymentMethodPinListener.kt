/*
 * Turns the PIN from the confirmation dialog into one repository request whose results go back to
 * the fragment's view model.
 */
package app.businessprofile

import app.lockscreen.MessageListener
import app.merchant.model.AcceptedPaymentMethod
import app.merchant.model.DefaultBusinessProfileResponse
import app.network.ApiResultHandler
import app.payway.ui.ErrorCodeMapper
import app.payway.ui.PostListResultLambda
import app.payway.ui.ResetLoadingLambdaG
import app.payway.ui.ShowIdleLambdaF

/**
 * Sends the payment method's new status with the PIN entered in the confirmation dialog. The
 * business's payment methods in the answer go to the view model as PaymentMethodToggled for the
 * method's row; a failure comes back as AddOnError for that row.
 */
class PaymentMethodPinListener(
    private val fragment: BusinessProfileDetailsFragment,
    private val method: AcceptedPaymentMethod,
) : MessageListener {
    override fun onMessage(message: String) {
        val model = fragment.viewModel
        // A missing profile id is sent as an empty string instead of stopping the request.
        val profileId = fragment.businessProfileSummary.businessProfileId.orEmpty()
        // Built before the request so the success handler knows the method's row position; a null
        // method list in the answer reaches it as an empty list.
        val onToggled = PostListResultLambda(model, method.position)
        // The request carries the profile id, the method id, the current status value and the PIN,
        // and its subscription joins the view model's disposables.
        ApiResultHandler.execute(
            model.repository.createAccount(profileId, method.id, method.status.value, message),
            ShowIdleLambdaF(model),
            ResetLoadingLambdaG(model),
            { response: DefaultBusinessProfileResponse ->
                onToggled(response.merchant.supportedPaymentMethods.orEmpty())
            },
            ErrorCodeMapper(model, method.position),
            model.disposables
        )
    }
}
