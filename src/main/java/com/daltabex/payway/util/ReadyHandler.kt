package com.daltabex.payway.util

/**
 * Puts lookupState back to InitialResult whenever invoked. The gk.b_2 argument is ignored.
 */
class ReadyHandler(
    val sdk: PlaceSdk
) : (gk.b_2) -> Unit {
    override fun invoke(disposable: gk.b_2) {
        sdk.mutableLookupState.j(AddressLookupResult.InitialResult)
    }
}
