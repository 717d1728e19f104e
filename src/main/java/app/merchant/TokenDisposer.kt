package app.merchant

import kotlin.jvm.internal.Ref

class TokenDisposer(
    private val repository: MerchantProfileRepository,
    private val emitter: ek.c_2,
    private val disposable: Ref.ObjectRef<gk.b_2?>
) : Function1<String?, Unit> {
    override fun invoke(secretKey: String?) {
        // A null key throws here, before the emitter is touched.
        repository.clearLocal(secretKey!!)
        val emitter = this.emitter as mk.b_2.a_2
        val d1 = emitter.get()
        // The get-then-getAndSet pair makes the inner call and release run at most once, even if
        // another path disposes first.
        if (d1 !== ik.b_2.DISPOSED) {
            val d2 = emitter.getAndSet(ik.b_2.DISPOSED)
            if (d2 !== ik.b_2.DISPOSED) {
                try {
                    emitter.u.a()
                } finally {
                    d2?.f()
                }
            }
        }
        val localDisposable = disposable.element
        localDisposable?.f()
        disposable.element = null
    }
}
