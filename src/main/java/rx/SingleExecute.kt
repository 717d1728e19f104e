/*
 * Wraps one subscription. onStart runs synchronously on the calling thread, before any
 * subscribing. The subscription joins disposables, so clearing them cancels the call. doFinally
 * runs onFinish after the success or error handler, or on disposal.
 */
package rx

import com.daltabex.payway.core.util.exception.IgnoredException
import com.daltabex.payway.core.util.exception.WrappedException
import errors.ErrorType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs the call on the io scheduler and reports on the main thread: [onStart] before the call,
 * [onFinish] once it ends either way, then [onSuccess] with the result or [onError] with the
 * failure as a WrappedException. A failure caused by IgnoredException (the error interceptor
 * already posted an app event for it) goes to [onIgnored] instead of onError.
 */
fun <T> Single<T>.execute(
    disposables: CompositeDisposable,
    onStart: () -> Unit,
    onFinish: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: (WrappedException) -> Unit,
    onIgnored: () -> Unit,
) {
    onStart()
    disposables.add(
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(onFinish)
            .subscribe(onSuccess) { error ->
                val wrapped = error as? WrappedException ?: WrappedException(error, ErrorType.UNKNOWN_ERROR)
                // Only the direct cause is checked, not deeper ones.
                if (wrapped.cause is IgnoredException) onIgnored() else onError(wrapped)
            }
    )
}
