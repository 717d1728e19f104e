/*
 * Wraps a Context as a no-argument function that returns the same instance on every call.
 */
package app.ui.helpers

import android.content.Context

class ContextProvider(private val context: Context) : () -> Context {
    override fun invoke(): Context = context
}
