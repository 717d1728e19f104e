package app.startup

/**
 * Error handler that drops every Throwable without logging or rethrowing it.
 */
object NoOpErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // nothing to do
    }
}
