package app.cashback2

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class RetryDelayFunction(
    private val attemptCounter: AtomicInteger,
    private val maxAttempts: Int
) : (Throwable) -> ek.f_2<*> {
    // Waits 30 seconds before each retry until the attempts run out, then emits the error
    override fun invoke(ex: Throwable): ek.f_2<*> = if (attemptCounter.getAndIncrement() < maxAttempts) {
        ek.f_2.k(30L, TimeUnit.SECONDS)
    } else {
        nk.g_2<Any>(jk.a_2.e(ex))
    }
}
