/*
 * Builds the Koin view-model owner from a component. The component must be a ViewModelStoreOwner
 * or the cast throws, while its saved-state registry is passed only when it has one and null
 * otherwise.
 */
package com.daltabex.payway.feature.home

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner as StateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreHolder

class ViewModelStoreProvider(val callbacks: ComponentCallbacks) :
    () -> ViewModelStoreHolder {
    override fun invoke(): ViewModelStoreHolder {
        val storeOwner = callbacks as ViewModelStoreOwner
        val stateRegistry = callbacks as? StateRegistryOwner
        return ViewModelStoreHolder(storeOwner, stateRegistry)
    }
}
