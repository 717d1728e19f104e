/*
 * Defines the closed set of events a business profile screen can receive: a Loading and an Idle
 * marker, results that carry server responses, failures that wrap a WrappedException, and
 * form-state signals. Several results also carry a position, which tells the receiver which list
 * row the result applies to. The extension properties at the end give three more of the error
 * events the same error accessor that ErrorDelegated declares as a member.
 */
package app.otp.state

import app.merchant.model.BusinessProfileResponse
import app.merchant.model.DefaultBusinessProfileResponse
import app.merchant.model.ForUserInformation
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OtpCodeAddBusinessResponse
import app.merchant.model.PaymentMethod
import com.daltabex.payway.core.util.exception.WrappedException

sealed class BusinessProfileEvent {
    /**
     * Exposes its exception as both e and error. Because error is a getter outside the primary
     * constructor, only e takes part in the generated equals, hashCode and toString.
     */
    data class ErrorDelegated(val e: WrappedException) : BusinessProfileEvent() {
        val error: WrappedException get() = e
    }
    data class DefaultBusinessProfileSet(val position: Int, val businessProfile: DefaultBusinessProfileResponse) : BusinessProfileEvent()
    /**
     * Carries the returned method list together with the index that the toggle applies to.
     */
    data class PaymentMethodToggled (val response: List<PaymentMethod>,val position: Int) : BusinessProfileEvent()
    data class BusinessCategoryUpdated(val businessProfile: BusinessProfileResponse) : BusinessProfileEvent()
    data class BusinessProfile(val businessProfile: BusinessProfileResponse) : BusinessProfileEvent()
    data class EnableTipSuccess(val status : String,val position: Int) : BusinessProfileEvent()
    data class EnableRemarkSuccess(val status : String,val position: Int) : BusinessProfileEvent()
    data class Error(val e: WrappedException) : BusinessProfileEvent()
    data class AddOnError(val e: WrappedException,val position: Int) : BusinessProfileEvent()
    /**
     * These objects carry no data, so every Loading or Idle is the same single instance and can be
     * matched by identity.
     */
    object Loading : BusinessProfileEvent()
    object Idle : BusinessProfileEvent()
    data class AddNewBusinessProfileOtpSent(val response: OtpCodeAddBusinessResponse): BusinessProfileEvent()

    data class BusinessLogoNotFound(val e: WrappedException) : BusinessProfileEvent()
    data class BusinessLogoUpdated(val logo: String) : BusinessProfileEvent()
    data class BusinessProfileUpdated(val account: MerchantProfileResponse) : BusinessProfileEvent()

    data class CreateBusinessProfile(val forUserInfo: ForUserInformation?) : BusinessProfileEvent()
    data class AccountAlreadyRegistered(val message: String, val errorCode: String?) : BusinessProfileEvent()
    data class NotEmptyFormField(val isNotEmpty: Boolean) : BusinessProfileEvent()
    /**
     * LinkedHashMap returns the Int-keyed field messages in insertion order when iterated.
     */
    data class ServerValidation(val formFields: LinkedHashMap<Int,String>) : BusinessProfileEvent()
}

/** The wrapped failure, as the screens name it. */
val BusinessProfileEvent.Error.error: WrappedException get() = e
val BusinessProfileEvent.AddOnError.error: WrappedException get() = e
val BusinessProfileEvent.BusinessLogoNotFound.error: WrappedException get() = e
