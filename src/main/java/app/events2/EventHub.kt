package app.events2

import app.event.AppEvent
import zk.a_2

/**
 * Each hub lazily builds one subject in its holder and reuses it for every post.
 */
class EventHub {
    private val holder = LazyHolder<Any>()
    val subject: a_2<Any> get() = holder.subject

    fun post(t: AppEvent) { subject.d(t) }

    companion object {
        var instance: EventHub? = null
    }
}
