// Stand-in for TrueTimeRx (com.github.instacart.truetime-android's Rx extension, served only by JitPack, not by Maven Central): the SNTP query as an RxJava 2 Single.
package com.instacart.library.truetime

import io.reactivex.Single
import java.util.Date

class TrueTimeRx : TrueTime() {

    private var connectionTimeoutMillis = 30_000
    private var retryCount = 50L

    /** Queries the host, retrying failed attempts, and emits the corrected time. */
    fun initializeRx(ntpPoolAddress: String): Single<Date> =
        Single.fromCallable {
            // The library samples every pool address for a median; this asks once.
            TrueTime.requestTime(ntpPoolAddress, connectionTimeoutMillis)
            TrueTime.now()
        }.retry(retryCount)

    companion object {
        @JvmStatic
        fun build(): TrueTimeRx = TrueTimeRx()
    }
}
