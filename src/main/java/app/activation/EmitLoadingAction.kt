/*
 * Passed by requestActivationCode as the loading callback; it sets the state to FlowState.Pending.
 */
package app.activation

import app.flow.FlowState

class EmitLoadingAction(val owner: BaseActivationViewModel): (() -> Unit) {
    override operator fun invoke() {
        owner.state.setValue(FlowState.Pending)
    }
}
