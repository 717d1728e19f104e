/*
 * Turns a failed request's WrappedException into one OutletEvent on mutableEvents for subclasses
 * that hold the transfer repository. Status "04" is read as per-field validation; any other code
 * becomes a generic Failure.
 */
package app.cashier2

import androidx.lifecycle.MutableLiveData
import app.api2.TransferApi
import com.daltabex.payway.core.util.exception.WrappedException
import outlet.state.OutletEvent

abstract class BaseViewModel(@JvmField val repository: TransferApi) : app.viewmodel.BaseViewModel() {
    val mutableEvents = MutableLiveData<OutletEvent>()
    val events = mutableEvents

    fun handleError(e: WrappedException) {
        when (e.status.code) {
            "04" -> {
                // Slots 0, 1 and 2 get the first message for outlet name, city and address, and
                // other keys are ignored.
                val errorModel = OutletEvent.ServerValidation(mutableMapOf())
                e.status.description?.entries?.forEachIndexed { _, (key, value) ->
                    when (key) {
                        "telegram_group_id" -> {
                            mutableEvents.value = OutletEvent.InvalidTelegramGroupId(value.first())
                            // A telegram_group_id error wins: its event is posted and the method
                            // returns, so no collected form errors are posted.
                            return
                        }
                        "outlet_name" -> errorModel.formFields[0] = value.first()
                        "outlet_city" -> errorModel.formFields[1] = value.first()
                        "outlet_address" -> errorModel.formFields[2] = value.first()
                    }
                }
                mutableEvents.value = errorModel
            }
            else -> mutableEvents.value = OutletEvent.Failure(e)
        }
    }
}
