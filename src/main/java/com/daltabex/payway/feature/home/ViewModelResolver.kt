/*
 * Supplies the SignInViewModel from Koin for a fragment, using the owner built by
 * ViewModelStoreProvider; invoke throws ClassCastException if callbacks is not a Fragment.
 */
package com.daltabex.payway.feature.home

import android.content.ComponentCallbacks
import app.onboarding.SignInViewModel
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ViewModelResolver(
    val callbacks: ComponentCallbacks,
    val provider: ViewModelStoreProvider
) : () -> SignInViewModel {
    override fun invoke(): SignInViewModel =
        (callbacks as Fragment).getViewModel<SignInViewModel>(null, provider, null)
}
