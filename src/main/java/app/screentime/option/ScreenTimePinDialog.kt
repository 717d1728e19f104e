/*
 * Turns the PIN typed into the dialog into a verification request that also carries the chosen
 * time. The request's progress and outcome go to the view model's four state handlers, passed
 * together with the view model's disposables.
 */
package app.screentime.option

import app.dialog.callbacks.ProfileDismissedHandler
import app.dialog.callbacks.ProfileErrorHandler
import app.dialog.callbacks.ProfileIdleHandler
import app.dialog.callbacks.ProfileSavedHandler
import app.lockscreen.MessageListener
import app.merchant.model.SuccessResponse
import app.network.ApiResultHandler
import io.reactivex.Single

/**
 * Listens to the PIN dialog opened for a new lock-screen time: the entered PIN confirms saving
 * [seconds], and the outcome reaches the settings screen through the view model's state.
 */
class ScreenTimePinDialog(
    private val section: ScreenTimeSection,
    private val seconds: Int,
) : MessageListener {

    /**
     * message is the entered PIN, and seconds is sent as its decimal string, so 900 goes out as
     * "900".
     */
    override fun onMessage(message: String) {
        val viewModel = section.viewModel
        @Suppress("UNCHECKED_CAST")
        ApiResultHandler.handle(
            viewModel.repository.verifyPin(seconds.toString(), message) as Single<SuccessResponse>,
            ProfileIdleHandler(viewModel),
            ProfileDismissedHandler(viewModel),
            ProfileSavedHandler(viewModel),
            ProfileErrorHandler(viewModel),
            viewModel.disposables
        )
    }
}
