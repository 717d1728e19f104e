package activation

import com.daltabex.payway.core.util.exception.ErrorStatus
import app.lifecycle.observe.SingleLiveEvent as EventLiveData
import app.merchant.model.ProfileResponse
import app.api2.CheckoutApi
import app.api2.ReceiptApi
import app.viewmodel.BaseViewModel

class ActivationViewModel constructor(val repository: ReceiptApi, val valbeTroRepository: CheckoutApi) : BaseViewModel() {

  val events = EventLiveData<ActivationState>()
  /**
   * Returns the same object as events, not a separate stream.
   */
  val eventsView: EventLiveData<ActivationState>
    get() = events

  var pendingCode: String = ""

  fun postActivationResult(result: ProfileResponse) {
    // Only an exact true leads to profile setup; false or null auto-logs in, with an empty name if
    // none is present.
    val data = when (result.isRequireSetupBusinessProfile) {
      true -> ActivationState.ActivateAccountSuccess(result)
      else -> ActivationState.ActivateAccountSuccessAndAutoLogin(result.forUserInfo, result.account?.user?.firstName.orEmpty())
    }
    events.postValue(data)
  }

  fun postError(status: ErrorStatus) {
    val data = ActivationState.Error(status.message, status.errorCodeDisplay())
    events.postValue(data)
  }
}
