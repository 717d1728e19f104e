/*
 * Failures arrive as WrappedException, and the two optional callbacks have empty default bodies
 * that implementers may override.
 */
package app.ui.state

import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Hears how a list's load goes: it started, it finished (with or without rows), it failed, or it
 * came back empty. Only finishing and failing must be handled.
 */
interface LoadingListener {
    fun onLoadStarted() {}

    fun onLoadFinished()

    fun onLoadFailed(error: WrappedException)

    fun onLoadEmpty() {}
}
