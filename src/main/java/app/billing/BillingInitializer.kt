/*
 * Connects the billing client at most once, and only when the Purchase class of the billing
 * library can be found by reflection. After connecting, it schedules follow-up work on the client.
 * When async is supported, a BillingTask wrapped in an InvokeTask goes to runAsync; otherwise a
 * BackgroundTask is submitted. Every failure is recorded through InstrumentationGuard and never
 * rethrown.
 */
package app.billing

import android.content.Context
import app.purchases.BillingTask
import app.callback.BackgroundTask
import com.daltabex.payway.core.util.InstrumentationGuard
import tasks.InvokeTask

/**
 * Sets up the billing client when the billing library is present
 */
object BillingInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        // The class object is the key for the guard check and for recording any failure from the
        // outer try.
        val safeClass = BillingInitializer::class.java
        if (InstrumentationGuard.isDisabled(safeClass)) return

        try {
            // Check if billing library is available
            val billingClass = ReflectionHelper.findClass("com.android.billingclient.api.Purchase")
            // If the Purchase class is absent, nothing is connected and the initialized flag stays
            // unset.
            if (billingClass == null) return

            // Get or create billing client
            val client = synchronized(BillingClientState.Connector) {
                // The check, connect and set all run under one lock on Connector, so concurrent
                // callers connect at most once; if connect throws, the flag stays false and a
                // later call retries.
                if (!BillingClientState.isBillingInitialized.get()) {
                    BillingClientState.Connector.connect(context)
                    BillingClientState.isBillingInitialized.set(true)
                }
                BillingClientState.get()
            }

            if (client == null) return

            // Only proceed once the connected flag is set
            if (BillingClientState.Connector.connectedFlag().get()) {
                // Work is only scheduled once the connected flag is true; otherwise this call ends
                // after connecting.
                if (BillingSdk.supportsAsync()) {
                    val task = BillingTask(6)
                    if (!InstrumentationGuard.isDisabled(client)) {
                        try {
                            client.runAsync(InvokeTask(14, client, task))
                        } catch (e: Throwable) {
                            // Recorded against the client rather than the class, so the outer
                            // catch never sees this failure.
                            InstrumentationGuard.record(client, e)
                        }
                    }
                } else {
                    client.submit(BackgroundTask(4))
                }
            }
        } catch (e: Throwable) {
            // Callers never get an exception from initialize.
            InstrumentationGuard.record(safeClass, e)
        }
    }

    fun clearCaches() {
        if (InstrumentationGuard.isDisabled(this)) return

        try {
            // BillingSdk gets both caches before the connector cache is cleared here.
            BillingSdk.clearCache(BillingClientState.Connector.cache(), BillingClientState.secondaryCache)
            BillingClientState.Connector.cache().clear()
        } catch (e: Throwable) {
            InstrumentationGuard.record(this, e)
        }
    }
}
