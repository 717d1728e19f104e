package app.analytics.config

import app.startup.FunctionAdapter
import app.startup.PredicateAdapter
import ek.f_2
import nk.e0_2
import java.util.concurrent.atomic.AtomicInteger

class RetryHandler(private val attempts: AtomicInteger, private val maxAttempts: Int)
    : (f_2) -> f_2 {
    override fun invoke(it: f_2): f_2 {
        // Stop retrying once the attempts run out, otherwise wait before the next try
        val limited: f_2 = e0_2(
            it,
            PredicateAdapter(
                7,
                RetryPredicate(attempts, maxAttempts)
            )
        )
        return limited
            .f(
                FunctionAdapter(0, RetryDelay)
            )
    }
}
