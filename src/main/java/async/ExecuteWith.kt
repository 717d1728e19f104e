package async

import app.network.ApiResultHandler
import com.daltabex.payway.core.util.exception.WrappedException
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Runs this API call with [ApiResultHandler.handle]: on the io scheduler, reporting on the main
 * thread to [onStart] before the call, [onFinish] once it ends either way, then [onSuccess] or
 * [onError]; the subscription is added to [disposables].
 */
fun <T> Single<T>.executeWith(
    onStart: () -> Unit,
    onFinish: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: (WrappedException) -> Unit,
    disposables: CompositeDisposable,
) = ApiResultHandler.handle(this, onStart, onFinish, onSuccess, onError, disposables)
