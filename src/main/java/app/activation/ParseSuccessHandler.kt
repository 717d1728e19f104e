/*
 * The success callback of requestActivationCode publishes a Result with the masked phone, or an
 * empty one if null. Its expiry is parsed as a Long, so "120" gives 120 and non-numeric text gives
 * 0.
 */
package app.activation

import app.flow.FlowState
import app.merchant.model.TokenResponse

class ParseSuccessHandler(val owner: BaseActivationViewModel): ((TokenResponse) -> Unit) {
    override operator fun invoke(p1: TokenResponse) {
        owner.state.setValue(
            FlowState.Result(
                maskedPhoneNumber = p1.maskedPhoneNumber.orEmpty(),
                expiredIn = p1.expiredIn.toLongOrNull() ?: 0L
            )
        )
    }
}
