package app.cashback2

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class RetryDelayFunction(
    private val attemptCounter: AtomicInteger,
    private val maxAttempts: Int
) : (Throwable) -> Flowable<*> {
    // Waits 30 seconds before each retry until the attempts run out, then emits the error
    override fun invoke(ex: Throwable): Flowable<*> = if (attemptCounter.getAndIncrement() < maxAttempts) {
        Flowable.timer(30L, TimeUnit.SECONDS)
    } else {
        Flowable.error<Any>(ex)
    }
}
