/*
 * Adapts a Kotlin function to Runnable, calling it on each run.
 */
package app.ui.helpers

class RunnableAction(private val action: () -> Unit) : Runnable {

    override fun run() = action()
}
