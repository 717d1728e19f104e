/*
 * One entry point for logging. d writes to logcat under a fixed tag. The string forms of log and
 * report add a Crashlytics breadcrumb, and the throwable forms record a non-fatal exception.
 */
package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends breadcrumbs and non-fatal errors to Firebase Crashlytics; debug lines go to logcat only.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    @JvmStatic
    fun log(throwable: Throwable) = report(throwable)

    @JvmStatic
    fun report(message: String) = log(message)

    @JvmStatic
    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
