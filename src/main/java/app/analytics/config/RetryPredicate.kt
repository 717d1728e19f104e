/*
 * Increments the shared counter on each error and returns true while the previous count is below
 * maxAttempts, so a max of 3 allows three retries.
 */
package app.analytics.config

import java.util.concurrent.atomic.AtomicInteger

internal class RetryPredicate(
    private val attempts: AtomicInteger,
    private val maxAttempts: Int) : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        return attempts.getAndIncrement() < maxAttempts
    }
}
