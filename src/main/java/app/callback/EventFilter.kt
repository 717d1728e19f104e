/*
 * Filters an Rx stream of app events by a type code fixed at construction, so one class serves
 * several subscribers.
 */
package app.callback

import app.event.AppEvent
import io.reactivex.functions.Predicate

/**
 * Lets through the app events of one kind, picked by type: 7 lets through account updates, 4 and 5
 * business profile updates; any other type lets nothing through.
 */
class EventFilter(private val type: Int) : Predicate<Any> {
    override fun test(event: Any): Boolean = when (type) {
        7 -> event is AppEvent.UserAccountUpdated
        4, 5 -> event is AppEvent.BusinessProfileUpdated
        else -> false
    }
}
