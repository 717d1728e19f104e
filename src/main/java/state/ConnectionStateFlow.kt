/*
 * Thin wrapper over a PublishSubject. The subject never completes or errors, so subscribers stay
 * until they dispose the returned Disposable.
 */
package state

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * A hot stream of values: each emitted value goes to the subscribers present at that moment, on the
 * emitting thread. Nothing is replayed to a later subscriber.
 */
class ConnectionStateFlow<T : Any> {

    private val subject = PublishSubject.create<T>()

    fun emit(value: T) {
        // With no subscribers, the value is dropped.
        subject.onNext(value)
    }

    fun subscribe(consumer: (T) -> Unit): Disposable = subject.subscribe(consumer)
}
