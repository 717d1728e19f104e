package app.analytics.config

import ek.f_2
import java.util.concurrent.TimeUnit

internal object RetryDelay : (Throwable) -> f_2 {
    override fun invoke(throwable: Throwable): f_2 {
        return f_2.k(
            2L, TimeUnit.SECONDS
        )
    }
}
