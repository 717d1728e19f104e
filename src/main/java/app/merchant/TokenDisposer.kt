/*
 * On success, clears local data with the given key, completes the emitter, then disposes and
 * clears the shared subscription reference. A null key throws at !! before any of these steps run.
 */
package app.merchant

import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class TokenDisposer(
    private val repository: MerchantProfileRepository,
    private val emitter: CompletableEmitter,
    private val disposable: Ref.ObjectRef<Disposable?>
) : Function1<String?, Unit> {
    override fun invoke(secretKey: String?) {
        repository.clearLocal(secretKey!!)
        emitter.onComplete()
        val localDisposable = disposable.element
        localDisposable?.dispose()
        disposable.element = null
    }
}
