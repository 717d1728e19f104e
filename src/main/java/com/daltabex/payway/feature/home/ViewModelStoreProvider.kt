package com.daltabex.payway.feature.home

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import owner.ViewModelStoreHolder
import registry.StateRegistryOwner

class ViewModelStoreProvider(val callbacks: ComponentCallbacks) :
    () -> ViewModelStoreHolder {
    override fun invoke(): ViewModelStoreHolder {
        // Throws ClassCastException if callbacks is not a ViewModelStoreOwner; a missing
        // StateRegistryOwner just gives null.
        val storeOwner = callbacks as ViewModelStoreOwner
        val stateRegistry = callbacks as? StateRegistryOwner
        return ViewModelStoreHolder(storeOwner.viewModelStore, stateRegistry)
    }
}
