/*
 * Gives screens one way to run an Rx call. Every entry point subscribes on io, observes on the
 * main thread, adds the subscription to the caller's CompositeDisposable and sends failures
 * through wrap. execute, executeForResult, subscribe and create only forward to the Single handle.
 * The Completable forms differ only in whether they take onFinish.
 */
package app.network

import com.daltabex.payway.core.util.exception.IgnoredException
import com.daltabex.payway.core.util.exception.WrappedException
import errors.ErrorType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs an API call on the io scheduler and hands its outcome to the callbacks on the main thread:
 * [onStart] before the call, [onFinish] once it ends either way, then [onSuccess] with the result
 * or [onError] with the failure as a WrappedException. A failure caused by IgnoredException
 * (the interceptor already posted an app event for it) reaches no callback but onFinish.
 */
object ApiResultHandler {
    /**
     * onStart runs synchronously on the calling thread before subscribing, so it is on the main
     * thread only if the caller is. doFinally sits after observeOn, so onFinish runs after
     * onSuccess or onError has returned. It also runs when the subscription is disposed.
     */
    @JvmStatic
    fun <T> handle(
        single: Single<out T>,
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onSuccess: (T) -> Unit,
        onError: (WrappedException) -> Unit,
        disposables: CompositeDisposable,
    ) {
        onStart()
        // The cast changes only the compile-time projection, so a Single<out T> can be subscribed
        // with a (T) -> Unit consumer. Nothing is checked at run time.
        @Suppress("UNCHECKED_CAST")
        val typed = single as Single<T>
        // Disposing or clearing the caller's composite cancels the call. Through doFinally,
        // onFinish still runs in that case, but onSuccess and onError do not.
        disposables.add(
            typed.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(onFinish)
                .subscribe(onSuccess, { error -> wrap(error)?.let(onError) })
        )
    }

    /**
     * This and the next three methods have the same parameters and forward to handle unchanged, so
     * they always behave identically.
     */
    @JvmStatic
    fun <T> execute(
        single: Single<out T>, onStart: () -> Unit, onFinish: () -> Unit,
        onSuccess: (T) -> Unit, onError: (WrappedException) -> Unit, disposables: CompositeDisposable,
    ) = handle(single, onStart, onFinish, onSuccess, onError, disposables)

    @JvmStatic
    fun <T> executeForResult(
        single: Single<out T>, onStart: () -> Unit, onFinish: () -> Unit,
        onSuccess: (T) -> Unit, onError: (WrappedException) -> Unit, disposables: CompositeDisposable,
    ) = handle(single, onStart, onFinish, onSuccess, onError, disposables)

    @JvmStatic
    fun <T> subscribe(
        single: Single<out T>, onStart: () -> Unit, onFinish: () -> Unit,
        onSuccess: (T) -> Unit, onError: (WrappedException) -> Unit, disposables: CompositeDisposable,
    ) = handle(single, onStart, onFinish, onSuccess, onError, disposables)

    @JvmStatic
    fun <T> create(
        single: Single<out T>, onStart: () -> Unit, onFinish: () -> Unit,
        onSuccess: (T) -> Unit, onError: (WrappedException) -> Unit, disposables: CompositeDisposable,
    ) = handle(single, onStart, onFinish, onSuccess, onError, disposables)

    /** The same for a call without a result: [onComplete] once it completes. */
    @JvmStatic
    fun handle(
        completable: Completable,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        onError: (WrappedException) -> Unit,
        disposables: CompositeDisposable,
    ) {
        // This form has no doFinally. A caller that shows progress in onStart must hide it in both
        // onComplete and onError. A failure that wrap drops reaches neither of them.
        onStart()
        disposables.add(
            completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onComplete, { error -> wrap(error)?.let(onError) })
        )
    }

    /** The same with [onFinish], run after completion or failure (like the Single form's). */
    @JvmStatic
    fun handle(
        completable: Completable,
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onComplete: () -> Unit,
        onError: (WrappedException) -> Unit,
        disposables: CompositeDisposable,
    ) {
        onStart()
        disposables.add(
            completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(onFinish)
                .subscribe(onComplete, { error -> wrap(error)?.let(onError) })
        )
    }

    /**
     * The same for a call without a result, in the six-callback form: [onFinish] once it ends
     * either way, [onComplete] when it completes.
     */
    @JvmStatic
    fun execute(
        completable: Completable, onStart: () -> Unit, onFinish: () -> Unit,
        onComplete: () -> Unit, onError: (WrappedException) -> Unit, disposables: CompositeDisposable,
    ) {
        // Same chain as the six-argument Completable handle above; only the name differs.
        onStart()
        disposables.add(
            completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(onFinish)
                .subscribe(onComplete, { error -> wrap(error)?.let(onError) })
        )
    }

    /** The failure as subscribers see it, or null when it is to be ignored. */
    private fun wrap(error: Throwable): WrappedException? = when {
        // Any throwable that is not already wrapped, such as an IOException from the call, becomes
        // an UNKNOWN_ERROR WrappedException, so onError always gets a WrappedException. A wrapped
        // error is dropped only when its cause is IgnoredException. A bare IgnoredException is
        // wrapped here and reported like any other error.
        error !is WrappedException -> WrappedException(error, ErrorType.UNKNOWN_ERROR)
        error.cause is IgnoredException -> null
        else -> error
    }
}

/** [ApiResultHandler.handle] for callers that import it as a function. */
fun <T> handleApiResult(
    single: Single<out T>,
    onStart: () -> Unit,
    onFinish: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: (WrappedException) -> Unit,
    disposables: CompositeDisposable,
) = ApiResultHandler.handle(single, onStart, onFinish, onSuccess, onError, disposables)

/**
 * [ApiResultHandler.handle] with the callbacks in start, success, error, finish order, the order
 * some screens pass them in.
 */
fun <T> handleApiResult(
    single: Single<out T>,
    onStart: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: (WrappedException) -> Unit,
    onFinish: () -> Unit,
    disposables: CompositeDisposable,
) = ApiResultHandler.handle(single, onStart, onFinish, onSuccess, onError, disposables)
