/*
 * Posts any WrappedException to mutableOutletState as OutletEvent.Failure, with no per-status
 * handling.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException
import kotlin.jvm.functions.Function1
import outlet.state.OutletEvent

internal class ErrorEventPoster(private val viewModel: OutletViewModel2) :
    Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.mutableOutletState.value = OutletEvent.Failure(e)
    }
}
