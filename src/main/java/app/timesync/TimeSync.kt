package app.timesync

import android.os.SystemClock
import logging.ErrorReporter
import ek.f_2
import ek.p_2
import oj.b_2
import oj.j_2
import ve.d0_2
import java.util.Calendar
import java.util.Date

/**
 * Holds one sync at a time; a new call is ignored while the last one is still running.
 */
object TimeSync {
    private var syncSubscription: lk.d_2<Date>? = null

    /**
     * Fetches the time, from time.google.com unless b_2.a() holds, and logs it. With applyToDevice
     * it also sets the system clock.
     */
    @JvmStatic
    fun syncTime(applyToDevice: Boolean) {
        // A sync that is still running is left alone
        if (syncSubscription?.a() == false) return
        val trueTime = j_2.h
        val ntpTime = if (b_2.a()) {
            p_2.c(b_2.b())
        } else {
            val host = nk.m_2("time.google.com")
            // Fails at once if the scheduler is unset.
            val scheduler = yk.a_2.b ?: throw NullPointerException("scheduler is null")
            val bufferSize = f_2.u
            d0_2.c0(bufferSize, "bufferSize")
            val published = nk.o_2(host, scheduler, bufferSize).f(kp.b_2())
            val flowable = if (published is f_2<*>) {
                published
            } else {
                if (published == null) {
                    throw NullPointerException("source is null")
                }
                mk.k_2(1, published)
            }
            val mapped = flowable.c(oj.d_2(trueTime))
            pk.j_2(nk.e(mapped), cj.f_2())
        }

        val observable = pk.d_2(ntpTime.e(yk.a_2.b), r.f0_2(6))

        val observer = lk.d_2<Date>(
            { result ->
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
        observable.a(observer)
        // Kept so the next call can see whether this sync has finished.
        syncSubscription = observer
    }

    private object TimeSyncErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            ErrorReporter.report(p1)
        }
    }
}
