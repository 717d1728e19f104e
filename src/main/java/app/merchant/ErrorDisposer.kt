package app.merchant

import kotlin.jvm.internal.Ref

class ErrorDisposer(
    private val emitter: ek.c_2,
    private val disposable: Ref.ObjectRef<gk.b_2?>
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // Forward the error to the downstream emitter
        val underlyingEmitter = emitter as mk.b_2.a_2
        // The error goes downstream first; then the held subscription is released.
        underlyingEmitter.a(throwable)

        // Clear the disposable resource
        val localDisposable = disposable.element
        localDisposable?.f()
        // Cleared so later calls through this reference do nothing.
        disposable.element = null
    }
}
