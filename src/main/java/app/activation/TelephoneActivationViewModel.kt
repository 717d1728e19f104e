/*
 * An activation view model whose fillErrorFields override puts the first message listed under the
 * "telephone" key into the validation map at index 0.
 */
package app.activation

import app.api2.CheckoutApi
import app.api2.LookupApi
import app.flow.FlowState

class TelephoneActivationViewModel(repository: CheckoutApi, activationWithSharedCodeRepository: LookupApi): BaseActivationViewModel(repository, activationWithSharedCodeRepository) {
    override fun fillErrorFields(
        formFields: FlowState.ServerValidation,
        description: Map<String, Array<String>>?
    ) {
        // A null description leaves the map empty, and keys other than "telephone" are ignored.
        // The cast relies on the map being mutable, as the base passes a LinkedHashMap. An empty
        // telephone array makes the index lookup throw.
        description?.forEach { entry ->
            when (entry.key) {
                "telephone" -> {
                    (formFields.formFields as MutableMap<Int, String>)[0] = entry.value[0]
                }
            }
        }
    }
}
