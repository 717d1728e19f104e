/*
 * Posts a WrappedException as OutletEvent.Failure to mutableOutletState, the same effect as
 * ErrorEventPoster.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException
import kotlin.jvm.functions.Function1
import outlet.state.OutletEvent

internal class PostErrorEventW0(private val viewModel: OutletViewModel2) :
    Function1<WrappedException,Unit> {
    override fun invoke(o: WrappedException) {
        viewModel.mutableOutletState.value = OutletEvent.Failure(o)
    }
}
