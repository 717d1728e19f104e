package com.daltabex.payway.feature.home

import android.content.ComponentCallbacks
import app.onboarding.SignInViewModel
import viewmodel.resolveViewModel

class ViewModelResolver(
    val callbacks: ComponentCallbacks,
    val provider: ViewModelStoreProvider
) : () -> SignInViewModel {
    /**
     * Resolves SignInViewModel against the store that the provider returns at the moment of each
     * call.
     */
    override fun invoke(): SignInViewModel = resolveViewModel(
        callbacks,
        null,
        SignInViewModel::class,
        provider,
        null
    )
}
