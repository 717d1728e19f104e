/*
 * Gson-parsed OTP verification result: optional account, categories and token, plus status,
 * expiry, an existing-credential string and account type.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

/**
 * Gson fills fields by reflection, so non-null types such as existedCredential can still hold null
 * if a key is missing.
 */
data class VerifyAddBusinessResponse(
    @SerializedName(value = "account")
    val account: MerchantProfileResponse?,
    @SerializedName(value = "business_categories")
    val businessCategories: ArrayList<BusinessCategory>?,
    @SerializedName(value = "business_token")
    val token: String?,
    @SerializedName(value = "status")
    val status: ErrorStatus,
    @SerializedName(value = "expired_in")
    val expiredIn: String,
    @SerializedName(value = "existing_credential")
    val existedCredential: String,
    @SerializedName(value = "account_type")
    val accountType: AccountType,
)
