/*
 * Reports only RxJava UndeliverableException errors, to ErrorReporter and Crashlytics alike; any
 * other throwable passed in is dropped without a trace.
 */
package app.startup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.ErrorReporter
import io.reactivex.exceptions.UndeliverableException

object UndeliverableErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (error is UndeliverableException) {
            ErrorReporter.report(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
