/*
 * Holds the sign-in screen's state and runs session calls through ApiResultHandler, adding each
 * subscription to the disposables from BaseViewModel. state is a single-event live value for
 * SignInState, and profileState carries PinDialogArgs for a PIN dialog.
 */
package app.onboarding

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import app.api2.SessionApi
import app.lifecycle.observe.SingleLiveEvent as EventLiveData
import app.viewmodel.BaseViewModel
import app.network.ApiResultHandler
import app.cashier.dialog.PinDialogArgs

 class SignInViewModel(
    val repository: SessionApi,
) : BaseViewModel() {

     val state = EventLiveData<SignInState>()

     val profileState = MutableLiveData<PinDialogArgs>()

     /** Set while the lock screen is up, until the PIN unlocks it. */
     val isTimerStopped = AtomicBoolean(false)


     fun signIn(phoneNumber : String){


             // Both outcomes reach profileState: the first lambda ignores the returned data and
             // posts EmptyPinDialogArgs(null), and the second posts Error wrapping the exception;
             // the start and end hooks are the no-op objects below.
             ApiResultHandler.handle(repository.removeSession( phoneNumber ),
                 SignInNoOpStart, SignInNoOpEnd,
                 { data ->
              profileState.setValue( PinDialogArgs.EmptyPinDialogArgs(null))
                 },
                 { ex -> profileState.setValue(PinDialogArgs.Error(ex) )}
             , disposables )

         }


    /**
     * No-op callbacks used as signIn's start and end hooks, so signIn never posts to state.
     */
    object SignInNoOpStart : () -> Unit {
        override         fun invoke() {}
    }

    object SignInNoOpEnd : () -> Unit {
        override    fun invoke() {}
    }


     /**
      * Posts LoadingState before the call and LoggedOutState once the session is removed.
      */
     fun signOut(){
        // LogoutError keeps the whole exception, unlike LoginError, which keeps only a message and
        // a code.
        ApiResultHandler.handle(
            repository.getBackup(),
            {
                state.value = SignInState.LoadingState
            },
            {
                state.value = SignInState.LoggedOutState
            },
            {
                state.value = SignInState.LogoutError(it )
            },
            disposables
        )
    }


}
