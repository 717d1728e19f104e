package app.cashier2

import app.merchant.model.CashierResponse
import app.merchant.model.SuccessResponse
import com.daltabex.payway.core.util.exception.WrappedException

// The start, finish, success and error callbacks of two PIN-confirmed requests under the names the
// Java callbacks use (ApiResultHandler/RequestRunner argument order). Each one does what the
// view model's own callback of that role does.

/** Pick-up order (BranchCreateCallback) start: posts Started, as PostCashierEventZ1 does. */
internal class LockScreenLoadingAction(private val viewModel: LockScreenViewModel) : () -> Unit {
    override fun invoke() = PostCashierEventZ1(viewModel).invoke()
}

/** Pick-up order end, either way: posts Pending, as PostCashierEventG1 does. */
internal class LockScreenLoadedAction(private val viewModel: LockScreenViewModel) : () -> Unit {
    override fun invoke() = PostCashierEventG1(viewModel).invoke()
}

/** Pick-up order placed: posts Completed, as ShowOkStateAction does. */
internal class LockScreenSuccessAction(private val viewModel: LockScreenViewModel) : (SuccessResponse) -> Unit {
    override fun invoke(response: SuccessResponse) = ShowOkStateAction(viewModel).invoke(response)
}

/** Pick-up order failed: LockScreenViewModel.handleError, as ProcessErrorHandler does. */
internal class LockScreenErrorAction(private val viewModel: LockScreenViewModel) : (WrappedException) -> Unit {
    override fun invoke(e: WrappedException) = ProcessErrorHandler(viewModel).invoke(e)
}

/** Cashier update (MerchantDetailCallbacks) start: posts Cleared, as PostNavigationH does. */
internal class CashierDetailLoadingAction(private val viewModel: CashierDetailViewModel) : () -> Unit {
    override fun invoke() = PostNavigationH(viewModel).invoke()
}

/** Cashier update end, either way: posts Dismissed, as PostNavigationI does. */
internal class CashierDetailLoadedAction(private val viewModel: CashierDetailViewModel) : () -> Unit {
    override fun invoke() = PostNavigationI(viewModel).invoke()
}

/** Cashier updated: posts Success and keeps the cashier, as ResultHandler does. */
internal class CashierDetailSuccessAction(private val viewModel: CashierDetailViewModel) : (CashierResponse) -> Unit {
    override fun invoke(response: CashierResponse) = ResultHandler(viewModel).invoke(response)
}

/** Cashier update failed: the view model's handleError, as ErrorHandler does. */
internal class CashierDetailErrorAction(private val viewModel: CashierDetailViewModel) : (WrappedException) -> Unit {
    override fun invoke(e: WrappedException) = ErrorHandler(viewModel).invoke(e)
}
