/*
 * Relays each posted AppEvent to subscribers through one PublishSubject, created lazily on first
 * use; a subscriber gets only the events posted after it subscribes.
 */
package app.events2

import app.event.AppEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventHub {
    private val holder = LazyHolder<Any>()
    val subject: PublishSubject<Any> get() = holder.subject

    fun post(t: AppEvent) { subject.onNext(t) }

    /** Every event posted from now on. */
    fun observe(): Observable<Any> = subject

    companion object {
        var instance: EventHub? = null
    }
}
