/*
 * Registers a broadcast receiver for screen-off events while the observed lifecycle is alive. It
 * registers on ON_CREATE and unregisters on ON_DESTROY, and both steps use the same lazily built
 * receiver. That receiver chains ScreenOffReceiver, WidgetController and a ScreenStateCallback
 * bound to this controller, with the other dependencies resolved through Koin's get(). The
 * annotated methods run only once this object has been added as an observer of a lifecycle.
 */
package com.daltabex.payway.feature.profile.lockscreen.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import screenstate.ScreenOffReceiver
import screenstate.ScreenStateCallback
import screenstate.WidgetController

class ScreenStateController(
    val context: Context,
    val lifecycle: Lifecycle
) : LifecycleObserver, KoinComponent {

    /**
     * The receiver is built on first access, so the Koin lookups happen then and not at
     * construction. Later reads return the same instance, which unregisterReceiver needs in order
     * to match what was registered.
     */
    val receiver = lazy<BroadcastReceiver> {
        ScreenOffReceiver(
            get(),
            WidgetController(
                get(),
                ScreenStateCallback(this)
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun registerReceiver() {
        context.registerReceiver(receiver.value, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun unregisterReceiver() {
        // Android throws IllegalArgumentException when asked to unregister a receiver that is not
        // registered, so this step depends on ON_CREATE having run first.
        context.unregisterReceiver(receiver.value)
    }

}
