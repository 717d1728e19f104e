/*
 * An Observable that hands each subscriber to an internal PublishSubject. Values pushed by
 * updateRequest reach subscribers on the calling thread.
 */
package subjects

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/**
 * A stream of requests: each [updateRequest] value goes to the current subscribers (none are
 * replayed to later ones).
 */
class EventSubject<T : Any> : Observable<T>() {

    private val subject = PublishSubject.create<T>()

    fun updateRequest(value: T) = subject.onNext(value)

    /**
     * Subscribers attach to the inner subject, so disposing their subscription detaches them from
     * it.
     */
    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
}
