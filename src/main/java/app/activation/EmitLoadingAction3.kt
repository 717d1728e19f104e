/*
 * A loading callback that sets its owner's activation state to FlowState.Pending.
 */
package app.activation

import app.flow.FlowState

class EmitLoadingAction3(val owner: SimpleActivationViewModel): (() -> Unit) {
    override operator fun invoke() {
        owner.state.setValue(FlowState.Pending)
    }
}
