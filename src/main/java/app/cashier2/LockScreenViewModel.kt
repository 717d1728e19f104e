/*
 * Holds the lock screen's payment status in LiveData and turns request errors into status events
 * for observers.
 */
package app.cashier2

import androidx.lifecycle.MutableLiveData
import app.api2.UploadApi
import app.merchant.model.RequestAbaQrByDelivery
import app.preferences.ContentView
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.WrappedException
import outlet.state.PaymentStatusEvent

class LockScreenViewModel(
    @JvmField
    val repository: UploadApi,
    @JvmField
    val preference: ContentView
) : BaseViewModel() {

    val state = MutableLiveData<PaymentStatusEvent>()
    /**
     * Same LiveData instance as state, so observers of either see every value set.
     */
    val exposedState: MutableLiveData<PaymentStatusEvent> = state
    /**
     * The delivery QR request in progress; handlers clear it when the request ends.
     */
    var lockRequest: RequestAbaQrByDelivery? = null

    fun handleError(e: WrappedException) {
        // Code "104" posts a request to check the delivery payment status; any other code posts an
        // Error carrying the exception.
        if (e.status.code == "104") {
            state.setValue(PaymentStatusEvent.CheckDeliveryPaymentStatus(true))
        } else {
            state.setValue(PaymentStatusEvent.Error(e))
        }
    }
}
