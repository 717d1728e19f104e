/*
 * Turns a business-name change response into ChangeBusinessNameSuccess on the view model's state,
 * converting merchant with toProfileData and passing forUserInfo as is, the same mapping
 * createMerchant's onSuccess uses.
 */
package app.payway.ui

import app.merchant.model.ChangeBusinessNameResponse
import outlet.state.BusinessNameResult

class PaymentResultHandler(private val viewModel: PaymentViewModel) :
    Function1<ChangeBusinessNameResponse, kotlin.Unit> {

    override fun invoke(p1: ChangeBusinessNameResponse) =
        run {
            viewModel.state.value = BusinessNameResult.ChangeBusinessNameSuccess(
                p1.merchant.toProfileData(),
                p1.forUserInfo
            )
        }
}
