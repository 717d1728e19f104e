/*
 * Publishes any throwable it receives to the SDK's lookup state as an ErrorResult.
 */
package com.daltabex.payway.util

class ErrorHandler(
    val sdk: PlaceSdk
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val error = throwable
        sdk.mutableLookupState.setValue(AddressLookupResult.ErrorResult(error))
    }
}
