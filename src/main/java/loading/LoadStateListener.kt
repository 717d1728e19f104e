/*
 * Chains its callbacks so a host can override at any level. Each named call delegates down to one
 * of three base methods, and those do nothing by default. For example, onLoadCompleted calls
 * onHideLoading, which calls onHideProgress, which calls hideLoading.
 */
package loading

import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Told by a list dialog (outlet picker, cashier filter) how its loading goes. Hosts override the
 * calls they care about (progress shown/hidden, an error); the others fall through to them.
 * The dialogs call onEmpty/onLoadEmpty from onEmptyState, which their base sheet runs when a load
 * starts (TransactionListLoading), so both show the progress; onHideLoading/onLoadCompleted hide
 * it and onLoadFailed reports an error.
 */
interface LoadStateListener {

    fun showLoading() {}

    fun hideLoading() {}

    fun onError(e: WrappedException) {}

    fun onShowProgress() = showLoading()

    fun onHideProgress() = hideLoading()

    fun showError(error: WrappedException) = onError(error)

    fun onEmpty() = onShowProgress()

    fun onHideLoading() = onHideProgress()

    fun onLoadCompleted() = onHideLoading()

    fun onLoadFailed(e: WrappedException) = showError(e)

    fun onLoadEmpty() = onEmpty()
}
