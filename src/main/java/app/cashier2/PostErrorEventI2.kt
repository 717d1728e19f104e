/*
 * Used by setPrimaryOutlet: posts any WrappedException unchanged as OutletEvent.Failure on the
 * search view model's mutableEvents.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException
import kotlin.jvm.functions.Function1
import outlet.state.OutletEvent

internal class PostErrorEventI2(private val viewModel: OutletSearchViewModel) :
    Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.mutableEvents.value = OutletEvent.Failure(e)
    }
}
