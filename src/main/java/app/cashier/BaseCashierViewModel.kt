/*
 * Base for the cashier view models: it owns the CashierEvent LiveData the screens observe and
 * turns a WrappedException into an event posted there. The package's callback classes set values
 * on stateLiveData directly, and because they use setValue they must run on the main thread.
 */
package app.cashier

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import cashier.state.CashierEvent
import com.daltabex.payway.core.util.exception.ErrorStatus
import com.daltabex.payway.core.util.exception.WrappedException

abstract class BaseCashierViewModel : BaseViewModel() {

    internal val stateLiveData: MutableLiveData<CashierEvent> = MutableLiveData()
    /**
     * Exposes the same mutable object, not a read-only LiveData view.
     */
    val liveState get() = stateLiveData

    var searchText = ""
    var filterText = ""
    var amount = "0"

    fun handleError(e: WrappedException) {
        val event = CashierEvent.ServerValidation(LinkedHashMap())
        val status: ErrorStatus = e.status
        // "04" carries per-field validation errors, "13" a message shown on the phone field
        stateLiveData.setValue(when {
            status.code == "04" -> {
                val validation = status.description
                if (validation != null) {
                    for ((key, values) in validation) {
                        if (key == "first_name") {
                            // Slots 0 to 3 hold first name, last name, ID card and phone. Only the
                            // first message for each key is kept, other keys are dropped, and a
                            // null description posts an empty map.
                            event.formFields[0] = values[0]
                        }
                        if (key == "last_name") {
                            event.formFields[1] = values[0]
                        }
                        if (key == "id_card") {
                            event.formFields[2] = values[0]
                        }
                        if (key == "phone") {
                            event.formFields[3] = values[0]
                        }
                    }
                }
                event
            }
            status.code == "13" -> {
                event.formFields[3] = status.message
                event
            }
            else -> {
                // Any other code is posted unchanged.
                CashierEvent.Error(e)
            }
        })
    }
}
