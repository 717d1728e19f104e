/*
 * Error handler that discards any Throwable passed to it, without logging or rethrowing.
 */
package app.appwidget.netsales

object IgnoreErrorLambda: (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // ignore exceptions
    }
}
