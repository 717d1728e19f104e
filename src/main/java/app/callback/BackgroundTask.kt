/*
 * Runs one background job chosen by the integer given at construction. Most branches share one
 * pattern: the job is skipped when CrashGuard already flags the guarded class, and otherwise it
 * runs with any Throwable reported to CrashGuard for that class. The purchase branch reads
 * purchases through BillingReflection, falls back to purchase history, and passes the result to
 * PurchaseTracker.
 */
package app.callback

import android.app.ActivityManager
import anr.AnrWatcher
import crash.CrashGuard
import iap.BillingReflection
import iap.PurchaseAutoLogger
import iap.PurchaseTracker
import indexing.ViewIndexer
import sdk.SdkConfig
import tracking.TrackingInitializer
import java.util.ArrayList

/** Runs one of several background jobs, selected by [kind]. */
class BackgroundTask(val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0, 1, 2 and any value outside 0 to 7 do nothing.
        when (kind) {
            0, 1, 2 -> {
            }
            3 -> {
                val context = SdkConfig.appContext()
                var purchases: ArrayList<String>? =
                    BillingReflection.fetchInAppPurchases(context, PurchaseTracker.billingService)
                // When the direct fetch yields no purchases, the history path is tried unless
                // BillingReflection is already flagged. A flagged class or a thrown error leaves
                // purchases null, and that null is still passed to logPurchases.
                if (purchases.isEmpty()) {
                    val billingService = PurchaseTracker.billingService
                    if (!CrashGuard.isCrashing(BillingReflection::class.java)) {
                        try {
                            // Starting from an empty list means that a missing service, an
                            // unloadable billing interface or a missing getPurchaseHistory method
                            // all log an empty list rather than null.
                            purchases = ArrayList()
                            if (billingService != null) {
                                val billingClass = BillingReflection.loadBillingClass(
                                    context, "com.android.vending.billing.IInAppBillingService"
                                )
                                if (billingClass != null &&
                                    BillingReflection.findMethod(billingClass, "getPurchaseHistory") != null
                                ) {
                                    purchases = BillingReflection.filterPurchases(
                                        BillingReflection.fetchPurchaseHistory(context, billingService)
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(BillingReflection::class.java, e)
                            purchases = null
                        }
                    } else {
                        purchases = null
                    }
                }
                PurchaseTracker.logPurchases(context, purchases, false)
            }
            4 -> {
                if (CrashGuard.isCrashing(PurchaseAutoLogger::class.java)) return
                try {
                    PurchaseAutoLogger.start()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(PurchaseAutoLogger::class.java, e)
                }
            }
            5 -> {
                if (CrashGuard.isCrashing(TrackingInitializer::class.java)) return
                try {
                    ViewIndexer.enable()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(TrackingInitializer::class.java, e)
                }
            }
            6 -> {
                if (CrashGuard.isCrashing(ViewIndexer::class.java)) return
                try {
                    val started = ViewIndexer.started
                    // The shared started flag is read and then set, so rules are updated when this
                    // branch finds it false, and later runs skip the update.
                    if (!started.get()) {
                        started.set(true)
                        ViewIndexer.updateRules()
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ViewIndexer::class.java, e)
                }
            }
            7 -> {
                if (CrashGuard.isCrashing(AnrWatcher::class.java)) return
                // The first catch clause takes and drops every Exception subclass, so only Errors
                // and other non-Exception throwables reach CrashGuard.
                try {
                    val activityManager = SdkConfig.appContext().getSystemService("activity") as ActivityManager
                    AnrWatcher.checkProcessErrors(activityManager)
                } catch (e: Exception) {
                    // Failures while reading the process state are ignored.
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(AnrWatcher::class.java, e)
                }
            }
            else -> {
            }
        }
    }
}
