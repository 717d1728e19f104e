/*
 * Posts each WrappedException to viewModel.events as ScreenEvent.Error through setValue, which
 * needs the main thread.
 */
package britelor

import com.daltabex.payway.core.util.exception.WrappedException

class ExceptionHandler(private val viewModel: BriteLorViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) =
        viewModel.events.setValue(ScreenEvent.Error(error))
}
