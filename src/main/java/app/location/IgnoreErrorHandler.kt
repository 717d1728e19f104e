package app.location

/**
 * Shared error callback for location lookups that need no user feedback.
 */
object IgnoreErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Location errors are ignored here.
    }
}
