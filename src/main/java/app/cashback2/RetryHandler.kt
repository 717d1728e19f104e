/*
 * Feeds each upstream error to RetryDelayFunction; with the counter at 0 and maxAttempts 2, two
 * errors retry after 30 seconds and the third fails.
 */
package app.cashback2

import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicInteger

internal class RetryHandler(
    private val attemptCounter: AtomicInteger,
    private val maxAttempts: Int
) : (Flowable<Throwable>) -> Flowable<*> {
    override fun invoke(errors: Flowable<Throwable>): Flowable<*> =
        errors.flatMap(RetryDelayFunction(attemptCounter, maxAttempts))
}
