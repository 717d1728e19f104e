/*
 * Passed by requestActivationCode as the completion callback; it sets the state to FlowState.Idle.
 */
package app.activation

import app.flow.FlowState

class EmitCompletedAction(val owner: BaseActivationViewModel): (() -> Unit) {
    override operator fun invoke() {
        owner.state.setValue(FlowState.Idle)
    }
}
