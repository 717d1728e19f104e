/*
 * Holds a business profile as Gson reads it from JSON. Its payment methods and outlet summary are
 * nested as their own model types, and the JSON key business_id fills id.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class BusinessProfilePayload(
    @SerializedName("business_id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("category") var category: String,
    @SerializedName("account_holder_name") var accountHolderName: String,
    @SerializedName("account_number") var accountNumber: String,
    @SerializedName("currency") var currency: String,
    @SerializedName("payment_methods") var paymentMethods: List<PaymentMethod>,
    @SerializedName("outlet") var outlet: OutletSummary2
)
