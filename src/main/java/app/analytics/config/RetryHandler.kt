package app.analytics.config

import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicInteger

class RetryHandler(private val attempts: AtomicInteger, private val maxAttempts: Int)
    : (Flowable<Throwable>) -> Flowable<Long> {
    override fun invoke(it: Flowable<Throwable>): Flowable<Long> {
        // Stop retrying once the attempts run out, otherwise wait before the next try
        val limited: Flowable<Throwable> = it.takeWhile(
            RetryPredicate(attempts, maxAttempts)
        )
        return limited
            .flatMap(
                RetryDelay
            )
    }
}
