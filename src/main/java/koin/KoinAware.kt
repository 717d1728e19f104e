package koin

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * koin throws IllegalStateException until Koin has been started.
 */
interface KoinAware {
    val koin : Koin
        get() = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
}
