package app.merchant.model

import ki.b_2

/**
 * Unlike ProfileResponse's required token, account, categories and token may all be null here,
 * while existedCredential is non-nullable.
 */
data class VerifyAddBusinessResponse(
    @b_2(value = "account")
    val account: MerchantProfileResponse?,
    @b_2(value = "business_categories")
    val businessCategories: ArrayList<BusinessCategory>?,
    @b_2(value = "business_token")
    val token: String?,
    @b_2(value = "status")
    val status: Status,
    @b_2(value = "expired_in")
    val expiredIn: String,
    @b_2(value = "existing_credential")
    val existedCredential: String,
    @b_2(value = "account_type")
    val accountType: AccountType,
)
