package app.events2

import zk.a_2

class LazyHolder<T> {
    /**
     * Built on first read and then reused; Kotlin's default lazy mode synchronizes that first
     * access.
     */
    val subject by lazy { a_2<Any>() }
}
