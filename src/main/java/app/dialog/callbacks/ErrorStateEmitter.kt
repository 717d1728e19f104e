/*
 * An error callback that wraps a WrappedException in ProfileState.Error and publishes it on the
 * PeriodSettingsViewModel state.
 */
package app.dialog.callbacks

import com.daltabex.payway.core.util.exception.WrappedException

class ErrorStateEmitter(private val viewModel: PeriodSettingsViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        viewModel.state.setValue(ProfileState.Error(error))
    }
}
