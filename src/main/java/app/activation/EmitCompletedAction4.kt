/*
 * A completion callback that sets its owner's activation state to FlowState.Idle.
 */
package app.activation

import app.flow.FlowState

class EmitCompletedAction4(val owner: TelephoneActivationViewModel): (() -> Unit) {
    override operator fun invoke() {
        owner.state.setValue(FlowState.Idle)
    }
}
