/*
 * An error callback for PeriodSettingsViewModel that publishes ProfileState.Error with the
 * exception unchanged; unlike reportError, it does not check status codes.
 */
package app.dialog.callbacks

import com.daltabex.payway.core.util.exception.WrappedException

class ProfileErrorHandler(private val viewModel: PeriodSettingsViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        // Logic: Emit the error state directly
        viewModel.state.setValue(
            ProfileState.Error(error)
        )
    }
}
