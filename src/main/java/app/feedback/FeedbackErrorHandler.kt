/*
 * Turns a WrappedException into a new contact-us state on the view model: status code "04" becomes
 * a ServerValidation state holding a field map, and any other code becomes an Error state.
 */
package app.feedback

import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.feature.contactus.ContactUsState
import com.daltabex.payway.feature.contactus.HelpFeedbackViewModel
import java.util.LinkedHashMap

class FeedbackErrorHandler(private val contactUsViewModel: HelpFeedbackViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {

        contactUsViewModel.state.setValue(when (error.status.code) {
            "04" -> {
                // Entry 0 is put in after the state is built, and its value is null when the
                // description or its "feedback" entry is absent.
                val formFields = LinkedHashMap<Int, String?>()
                @Suppress("UNCHECKED_CAST")
                ContactUsState.ServerValidation(formFields as Map<Int, String>).apply {
                    formFields[0] = error.status.description?.get("feedback")?.get(0)
                }
            }
            else -> ContactUsState.Error(error.status.message, error.status.code)
        })


    }

}
