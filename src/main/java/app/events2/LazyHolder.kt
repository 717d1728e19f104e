/*
 * Creates its PublishSubject only on the first read of subject, synchronized by lazy's default.
 */
package app.events2

import io.reactivex.subjects.PublishSubject

class LazyHolder<T> {
    val subject by lazy { PublishSubject.create<T>() }
}
