/*
 * Turns a PIN message from the business-name review into the name-change request that fits the
 * chosen option. Only kind 5 acts in onMessage: the message text becomes the code, and the review
 * fragment supplies the profile, the category, the new name and, for the official-name option, the
 * proof document, document type and comment. The official-name path sends its request through
 * ApiResultHandler with handlers built on the view model; the account-holder path calls the view
 * model's changeBusinessName.
 */
package app.dispatch

import app.business.registration.BusinessNameOption
import app.businessprofile.PaymentOptionAgreementDialog
import app.businessprofile.ReviewBusinessProfileSetupFragment as ChangeBusinessNameFragment
import app.lockscreen.MessageListener
import app.network.ApiResultHandler
import app.payway.ui.ErrorHandler as HandleUpdateError
import app.payway.ui.PaymentResultHandler as HandleUpdateSuccess
import app.payway.ui.PostSessionEventLambda as ShowLoading
import app.payway.ui.PostSessionEventLambdaB as HideLoading

/**
 * The business profile screens' branches of the merged DelegatingCallback: [kind] 4 is the payment
 * option agreement sheet's listener, whose [target] is the BusinessProfileDetailsFragment that
 * opened it (the sheet's accept button reads it back). [kind] 5 is the PIN listener of the
 * business-name review (ReviewBusinessProfileSetupFragment, the [target]): the entered PIN sends
 * the name change.
 */
class BusinessProfileCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : PaymentOptionAgreementDialog.AgreementListener, MessageListener {

    /**
     * Any kind other than 5 ignores the message.
     */
    override fun onMessage(message: String) {
        val code = message
        when (kind) {
            5 -> {
                // The cast throws ClassCastException if target is not that fragment, so a kind-5
                // callback must be built with it.
                val fragment = target as ChangeBusinessNameFragment
                val option = fragment.selectedOption()
                // The official-name option sends a document with the change; the account-holder
                // option sends the name only.
                if (option == BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME) {
                    // This path needs DOCUMENT_FILE_PATH and NEW_BUSINESS_NAME in the arguments.
                    // The String casts throw if either is absent.
                    val documentPath = fragment.requireArguments().getString("DOCUMENT_FILE_PATH") as String
                    val viewModel = fragment.requireViewModel()
                    val profile = fragment.currentBusinessProfile
                    // A profile without an id is sent with an empty business id.
                    val businessId = profile.id ?: ""
                    val newName = fragment.requireArguments().getString("NEW_BUSINESS_NAME") as String
                    val category = fragment.selectedBusinessCategory
                    val categoryId = category.categoryId()
                    val documentType = fragment.documentType
                    // COMMENT may be absent, and then null is passed on.
                    val comment = fragment.requireArguments().getString("COMMENT")
                    // The message text goes in as the code argument, between the category id and
                    // the document path.
                    val request = viewModel.repository.updateBusinessName(businessId, newName, categoryId, code, documentPath, documentType, comment)
                    // Four handlers built on the view model receive the request's start, end,
                    // success and failure, and the view model's disposables are passed so the
                    // subscription is tied to them.
                    ApiResultHandler.handle(
                        request,
                        ShowLoading(viewModel),
                        HideLoading(viewModel),
                        HandleUpdateSuccess(viewModel),
                        HandleUpdateError(viewModel),
                        viewModel.disposables
                    )
                } else {
                    // Options other than these two do nothing with the code.
                    if (fragment.selectedOption() == BusinessNameOption.USE_ACCOUNT_HOLDER) {
                        val viewModel = fragment.requireViewModel()
                        val profile = fragment.currentBusinessProfile
                        val businessId = profile.id ?: ""
                        val category = fragment.selectedBusinessCategory
                        val categoryId = category.categoryId()
                        // A missing NEW_BUSINESS_NAME throws here too, after the other fields have
                        // been read.
                        val newName = fragment.requireArguments().getString("NEW_BUSINESS_NAME") as String
                        // Unlike the official-name path, this sends no document, document type or
                        // comment.
                        viewModel.changeBusinessName(true, businessId, categoryId, code, newName)
                    }
                }
            }
        }
    }
}
