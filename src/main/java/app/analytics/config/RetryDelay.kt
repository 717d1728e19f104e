/*
 * Retry delay for RetryHandler: it ignores the error and emits once after two seconds.
 */
package app.analytics.config

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

internal object RetryDelay : (Throwable) -> Flowable<Long> {
    override fun invoke(throwable: Throwable): Flowable<Long> {
        return Flowable.timer(
            2L, TimeUnit.SECONDS
        )
    }
}
