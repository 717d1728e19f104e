package app.onboarding

import androidx.lifecycle.w_2
import app.api2.SessionApi
import app.lifecycle.observe.SingleLiveEvent as EventLiveData
import app.viewmodel.BaseViewModel
import app.network.ApiResultHandler
import dialog.PinDialogArgs

 class SignInViewModel(
    private val repository: SessionApi,
) : BaseViewModel() {

     val state = EventLiveData<SignInState>()

     val profileState = w_2<PinDialogArgs>()


     fun signIn(phoneNumber : String){


             // Calls removeSession with the phone number and uses the no-op start and end hooks.
             // Both success and failure go to profileState, not state.
             ApiResultHandler.observeResultWithData(repository.removeSession( phoneNumber ),
                 noOpStart = SignInNoOpStart, noOpEnd = SignInNoOpEnd,
                 onSuccessFunc = { data ->
              profileState.j( PinDialogArgs.EmptyPinDialogArgs(null))
                 },
                 onFailFunc = { ex -> profileState.j(PinDialogArgs.ErrorArgs( ex) )}
             , disposableLifecycleHost = disposables )

         }


    /**
     * Empty hooks that fill the required start and end callbacks.
     */
    object SignInNoOpStart : () -> Unit {
        override         fun invoke() {}
    }

    object SignInNoOpEnd : () -> Unit {
        override    fun invoke() {}
    }


     /**
      * Posts LoadingState before the call. An empty success posts Success with no user info, which
      * is distinct from LoggedOutState.
      */
     fun signOut(){
        ApiResultHandler.observeResult(
            repository.backup,
            onBeforeFunc = {
                state.value = SignInState.LoadingState
            },
            onSuccessFunc = {
                state.value = SignInState.LoggedOutState
            },
            onSuccessEmptyFunc =  {
                state.value = SignInState.Success( null )
            },
            onFailFunc = {
                state.value = SignInState.LogoutError(it )
            },
            disposableLifecycleHost = disposables
        )
    }


}
