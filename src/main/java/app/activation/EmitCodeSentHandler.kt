/*
 * A callback that ignores the token response and resets its owner's state to FlowState.Initial.
 */
package app.activation

import app.flow.FlowState
import app.merchant.model.TokenResponse

class EmitCodeSentHandler(val owner: SimpleActivationViewModel): ((TokenResponse) -> Unit) {
    override operator fun invoke(p1: TokenResponse) {
        owner.state.setValue(FlowState.Initial)
    }
}
