/*
 * When handed a Disposable, resets the lookup state to InitialResult; must be called on the main
 * thread.
 */
package com.daltabex.payway.util

import io.reactivex.disposables.Disposable

class ReadyHandler(
    val sdk: PlaceSdk
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        sdk.mutableLookupState.setValue(AddressLookupResult.InitialResult)
    }
}
