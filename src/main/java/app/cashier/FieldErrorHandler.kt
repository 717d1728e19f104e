/*
 * Turns a WrappedException into an event on the search view model's events. Status code "04"
 * yields one message per form field. Status code "13" puts the status message on the phone field.
 * Any other code posts a generic Error with the exception.
 */
package app.cashier

import cashier.state.CashierEvent
import com.daltabex.payway.core.util.exception.WrappedException

internal class FieldErrorHandler(
    private val cashierSearchViewModel: CashierSearchViewModel
) : ((WrappedException) -> Unit) {

    override fun invoke(p1: WrappedException) {
        cashierSearchViewModel
            .mutableEvents
            .value = when {
                p1.status.code == "04" -> {
                    // Takes the empty map of a throwaway ServerValidation event as a mutable field
                    // map. Keys 0 to 3 hold first name, last name, ID card and phone.
                    val formFields = CashierEvent.ServerValidation(LinkedHashMap()).formFields
                    p1.status
                        .description?.let { map ->
                            for (entry in map.entries.withIndex()) {
                                // Keeps only the first message of each known field and ignores
                                // unknown keys. A value that is not an Array<String> throws
                                // ClassCastException. Example: a "phone" entry of ["too short",
                                // "digits only"] stores "too short" under key 3.
                                when (entry.value.key) {
                                    "first_name" -> {
                                        formFields[0] = (entry.value.value as Array<String>)[0]
                                    }
                                    "last_name" -> {
                                        formFields[1] = (entry.value.value as Array<String>)[0]
                                    }
                                    "id_card" -> {
                                        formFields[2] = (entry.value.value as Array<String>)[0]
                                    }
                                    "phone" -> {
                                        formFields[3] = (entry.value.value as Array<String>)[0]
                                    }
                                }
                            }
                        }
                    CashierEvent.ServerValidation(formFields)
                }
                // Only the phone key 3 is filled, using the status message rather than the
                // description map.
                p1.status.code == "13" -> {
                    CashierEvent.ServerValidation(LinkedHashMap()).apply {
                        formFields[3] = p1.status.message
                    }
                }
                else -> CashierEvent.Error(p1)
            }
    }
}
