/*
 * Gson-named holder that ties a business profile id to an optional payment method id and name.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class PaymentMethodAdditionalParams(

    @SerializedName("business_profile_id")
    var businessProfileId: String,

    @SerializedName("payment_method_id")
    var paymentMethodId: String?,

    @SerializedName("payment_method_name")
    var paymentMethodName: String?
)
