package koin

import org.koin.core.Koin
import widget.DropDownStyleable

/**
 * koin throws IllegalStateException until DropDownStyleable.koin has been set.
 */
interface KoinAware {
    val koin : Koin
        get() = DropDownStyleable.koin ?: throw IllegalStateException("KoinApplication has not been started")
}
