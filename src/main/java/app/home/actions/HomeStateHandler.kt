/*
 * Maps each SignInState to a reaction on the home screen: progress while loading, hiding it after
 * logout, and opening sign-in after a successful or failed logout; other states are ignored.
 */
package app.home.actions

import app.onboarding.SignInState
import io.reactivex.schedulers.Schedulers
import com.daltabex.payway.feature.home.HomeFragment

class HomeStateHandler(private val homeFragment: HomeFragment) : (SignInState) -> Unit {


    override fun invoke(signInState: SignInState) {

        when (signInState) {
            is SignInState.LoadingState -> homeFragment.showProgress()
            is SignInState.LoggedOutState -> {

                homeFragment.hideProgress()

            }
            is SignInState.Success -> {

                homeFragment.openSignIn()

            }
            is SignInState.LogoutError -> {

                // On a logout error, getCache is subscribed on the io scheduler with empty
                // callbacks, so its result and any error are dropped. Sign-in then opens without
                // waiting for it.
                homeFragment.sharedStateLazy.value.repository.getCache()
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, {})
                homeFragment.openSignIn()

            }
            else -> {}
        }
    }

}
