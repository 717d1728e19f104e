/*
 * Ends a Completable on an upstream error. The error is emitted first, with a NullPointerException
 * standing in for a null throwable. Then the shared subscription is disposed and its reference
 * cleared, so later cleanup finds null.
 */
package app.merchant

import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class ErrorDisposer(
    private val emitter: CompletableEmitter,
    private val disposable: Ref.ObjectRef<Disposable?>
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // Forward the error to the downstream emitter
        val underlyingEmitter = emitter
        underlyingEmitter.onError(throwable ?: NullPointerException("throwable"))

        // Clear the disposable resource
        val localDisposable = disposable.element
        localDisposable?.dispose()
        disposable.element = null
    }
}
