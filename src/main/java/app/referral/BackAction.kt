/*
 * When invoked with no arguments, publishes ListState.Loading on the referral view model's events.
 */
package app.referral

import app.ui3.ListState

class BackAction(private val viewModel: ReferralViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.mutableEvents.setValue(ListState.Loading)
    }
}
