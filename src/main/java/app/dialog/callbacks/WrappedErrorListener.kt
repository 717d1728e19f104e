/*
 * Sets the view model's state to ProfileState.Error carrying the received WrappedException, just
 * as WrappedErrorCallback does.
 */
package app.dialog.callbacks

import com.daltabex.payway.core.util.exception.WrappedException

internal class WrappedErrorListener(
    private val viewModel: PeriodSettingsViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(it: WrappedException) {
        viewModel.state.setValue(ProfileState.Error(it))
    }
}
