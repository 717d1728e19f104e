/*
 * Turns each WrappedException into ScreenEvent.Error on viewModel.events. setValue requires the
 * main thread.
 */
package britelor

import com.daltabex.payway.core.util.exception.WrappedException

class FailureHandler(private val viewModel: BriteLorViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) =
        viewModel.events.setValue(ScreenEvent.Error(error))
}
