package app.errors

/**
 * Extends Throwable directly, so a catch of Exception does not catch it.
 */
class ApiException2 : Throwable {

    constructor(message: String?, code: Int) : super(message) {
        // Code 1 fixes the cause as absent, so it cannot be set later.
        if (code == 1) {
            initCause(null)
        }
    }

    /**
     * The cause is fixed here, so any later initCause call throws IllegalStateException.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
