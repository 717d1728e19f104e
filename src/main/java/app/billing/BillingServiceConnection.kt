/*
 * Converts the bound service's binder into an interface object by calling the Stub's asInterface
 * through IabProxy, then stores the result in IabServiceHolder for other code to use.
 */
package app.billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.auth.AppContextHolder
import com.daltabex.payway.core.util.InstrumentationGuard

internal class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context = AppContextHolder.get()

        var iabInterface: Any? = null
        // If the proxy is disabled or the call throws, iabInterface stays null and the stored
        // service is overwritten with null.
        if (!InstrumentationGuard.isDisabled(IabProxy::class.java)) {
            try {
                iabInterface = IabProxy.invokeMethod(
                    context,
                    "com.android.vending.billing.IInAppBillingService\$Stub",
                    "asInterface",
                    null,
                    arrayOf<Any>(service)
                )
            } catch (e: Throwable) {
                InstrumentationGuard.record(IabProxy::class.java, e)
            }
        }

        IabServiceHolder.iabService = iabInterface
    }

    /**
     * A disconnect leaves the stored interface as it is.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }
}
