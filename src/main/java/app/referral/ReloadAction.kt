package app.referral

import app.ui3.ListState

/**
 * Sends ListState.Idle (the link request ended) to the view model's mutableEvents when invoked.
 */
class ReloadAction(private val viewModel: ReferralViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.mutableEvents.setValue(ListState.Idle)
    }
}
