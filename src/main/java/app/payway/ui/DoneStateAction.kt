/*
 * A no-argument callback that sets the owner's form state to Pending.
 */
package app.payway.ui

import app.otp.state.FormValidationResult

class DoneStateAction(private val owner: AccountViewModel) : Function0<kotlin.Unit> {
    override fun invoke(): Unit = owner.state.setValue(FormValidationResult.Pending)
}
