/*
 * Error consumer for the permission-result subscription; it hands each Throwable to
 * ErrorReporter.log.
 */
package permission

import logging.ErrorReporter

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        ErrorReporter.log(t)
    }
}
