package app.cashback2

import java.util.concurrent.atomic.AtomicInteger

internal class RetryHandler(
    private val attemptCounter: AtomicInteger,
    private val maxAttempts: Int
) : (ek.f_2<Throwable>) -> ek.f_2<*> {
    /**
     * The counter comes in from outside, so every error stream sharing it draws on one attempt
     * budget.
     */
    override fun invoke(errors: ek.f_2<Throwable>): ek.f_2<*> =
        errors.f(RetryDelayFunction(attemptCounter, maxAttempts))
}
