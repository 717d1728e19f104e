/*
 * Wraps the received WrappedException in ProfileState.Error and sets it as the view model's state
 * value.
 */
package app.dialog.callbacks

import com.daltabex.payway.core.util.exception.WrappedException

internal class WrappedErrorCallback(
    private val viewModel: PeriodSettingsViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(it: WrappedException) {
        viewModel.state.setValue(ProfileState.Error(it))
    }
}
