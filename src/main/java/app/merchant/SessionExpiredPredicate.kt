/*
 * Returns true only for a WrappedException whose status code is the string "60" or "03". Any other
 * throwable gives false.
 */
package app.merchant

import com.daltabex.payway.core.util.exception.WrappedException

object SessionExpiredPredicate : Function1<Throwable, Boolean> {
    override fun invoke(throwable: Throwable): Boolean {
        val exception = throwable as? WrappedException ?: return false
        val status = exception.status
        return status.code == "60" || status.code == "03"
    }
}
