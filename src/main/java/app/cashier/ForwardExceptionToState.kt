/*
 * Posts a WrappedException as CashierEvent.Error to CashierViewModel's state, bypassing
 * handleError and its per-field mapping.
 */
package app.cashier

import cashier.state.CashierEvent
import com.daltabex.payway.core.util.exception.WrappedException

internal class ForwardExceptionToState(
    val viewModel: CashierViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(exe: WrappedException) {
        viewModel.stateLiveData.setValue(CashierEvent.Error(exe))
    }
}
