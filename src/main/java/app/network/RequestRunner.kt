package app.network

import com.daltabex.payway.core.util.exception.WrappedException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * The request runner the Java callbacks name: it hands the call and its callbacks to
 * [ApiResultHandler] (io scheduler for the call, main thread for [onStart], [onFinish], the
 * result and the error).
 */
object RequestRunner {
    /** Runs [single]: [onStart], then [onFinish] once it ends, then [onSuccess] or [onError]. */
    @JvmStatic
    fun <T> execute(
        single: Single<out T>, onStart: () -> Unit, onFinish: () -> Unit,
        onSuccess: (T) -> Unit, onError: (WrappedException) -> Unit, disposables: CompositeDisposable,
    ) = ApiResultHandler.handle(single, onStart, onFinish, onSuccess, onError, disposables)

    /** Runs [completable]: [onStart], then [onFinish] once it ends, then [onComplete] or [onError]. */
    @JvmStatic
    fun launch(
        completable: Completable, onStart: () -> Unit, onFinish: () -> Unit,
        onComplete: () -> Unit, onError: (WrappedException) -> Unit, disposables: CompositeDisposable,
    ) = ApiResultHandler.execute(completable, onStart, onFinish, onComplete, onError, disposables)
}
