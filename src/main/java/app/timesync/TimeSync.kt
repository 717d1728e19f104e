package app.timesync

import android.os.SystemClock
import logging.ErrorReporter
import com.instacart.library.truetime.TrueTime
import com.instacart.library.truetime.TrueTimeRx
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date

/**
 * Holds one sync at a time; a new call is ignored while the last one is still running.
 */
object TimeSync {
    private var syncSubscription: Disposable? = null

    /**
     * Fetches the time, from time.google.com unless TrueTime already has it, and logs it. With applyToDevice
     * it also sets the system clock.
     */
    @JvmStatic
    fun syncTime(applyToDevice: Boolean) {
        // A sync that is still running is left alone
        if (syncSubscription?.isDisposed == false) return
        val ntpTime = if (TrueTime.isInitialized()) {
            Single.just(TrueTime.now())
        } else {
            TrueTimeRx.build().initializeRx("time.google.com")
        }

        val observable = ntpTime.subscribeOn(Schedulers.io())

        val observer = observable.subscribe(
            { result: Date ->
                if (applyToDevice) {
                    val cal = Calendar.getInstance()
                    cal.time = result
                    // Example: 2147483647000 ms gives 2147483647 s, which is not below the limit,
                    // so that time is skipped.
                    val time = cal.timeInMillis
                    // Only times whose seconds still fit in an Int are applied
                    if (time / 1000 < Integer.MAX_VALUE) {
                        try {
                            // A failure here is reported, and the result is still logged.
                            SystemClock.setCurrentTimeMillis(time)
                        } catch (exception: Exception) {
                            ErrorReporter.report(exception)
                        }
                    }
                }

                ErrorReporter.log("NTP time: $result")
                ErrorReporter.log("JVM time: ${Date()}")
            },
            { error -> TimeSyncErrorHandler(error) }
        )
        // Kept so the next call can see whether this sync has finished.
        syncSubscription = observer
    }

    private object TimeSyncErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            ErrorReporter.report(p1)
        }
    }
}
