/*
 * Runs the two activation requests through ApiResultHandler and turns their outcomes into
 * ActivationState events on events. Each call passes the request, four callback objects that each
 * hold this view model, and the shared disposables. Those callbacks route back into
 * postActivationResult, postError, or a direct post of Close or GoToLogin.
 */
package activation

import com.daltabex.payway.core.util.exception.ErrorStatus
import app.lifecycle.observe.SingleLiveEvent as EventLiveData
import app.merchant.model.ProfileResponse
import app.api2.CheckoutApi
import app.api2.ReceiptApi
import app.viewmodel.BaseViewModel
import app.network.ApiResultHandler
import io.reactivex.Single

class ActivationViewModel constructor(val repository: ReceiptApi, val valbeTroRepository: CheckoutApi) : BaseViewModel() {

  val events = EventLiveData<ActivationState>()
  val eventsView: EventLiveData<ActivationState>
    get() = events

  var pendingCode: String = ""

  fun postActivationResult(result: ProfileResponse) {
    // A true flag gives ActivateAccountSuccess with the whole profile; any other value gives the
    // auto-login state, where firstName is empty if account, user or name is missing.
    val data = when (result.isRequireSetupBusinessProfile) {
      true -> ActivationState.ActivateAccountSuccess(result)
      else -> ActivationState.ActivateAccountSuccessAndAutoLogin(result.forUserInfo, result.account?.user?.firstName.orEmpty())
    }
    events.postValue(data)
  }

  /** Creates the merchant's credentials and PIN after an activation with an account. */
  fun activateWithAccount(name: String, password: String, confirmPassword: String, pin: String, confirmPin: String, referralCode: String?) {
    // The request result is cast to Single<ProfileResponse> so it matches the handler, and the
    // plain callback variants are used here.
    @Suppress("UNCHECKED_CAST")
    ApiResultHandler.handle(
      repository.saveReceipt(name, password, confirmPassword, pin, confirmPin, referralCode) as Single<ProfileResponse>,
      CloseSuccessAction(this), GoToLoginAction(this), ProfileLoadedAction(this), ErrorAction(this), disposables
    )
  }

  /** Creates the cashier's credentials and PIN after an activation with a shared code. */
  fun activateWithSharedCode(name: String, password: String, confirmPassword: String, pin: String, confirmPin: String) {
    // Same flow as activateWithAccount, but with the Dismiss and Retry callback variants, which
    // post the same states.
    @Suppress("UNCHECKED_CAST")
    ApiResultHandler.handle(
      repository.shareReceipt(name, password, confirmPassword, pin, confirmPin) as Single<ProfileResponse>,
      CloseDismissAction(this), GoToLoginDismissAction(this), ProfileLoadedRetryAction(this), ErrorRetryAction(this), disposables
    )
  }

  fun postError(status: ErrorStatus) {
    // errorCodeDisplay may return null, which the Error state allows.
    val data = ActivationState.Error(status.message, status.errorCodeDisplay())
    events.postValue(data)
  }
}
