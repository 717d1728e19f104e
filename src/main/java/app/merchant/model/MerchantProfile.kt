/*
 * Gson fills MerchantProfile, the merchant's business profile, from JSON. Flags that come as
 * integers become Boolean getters, and toProfileData or toSummary copies the profile into a
 * BusinessProfileSummary. The class has a no-argument constructor, so its initializers run before
 * Gson sets fields. Any key missing from the JSON therefore keeps its default: 0, 0.0, null, or ""
 * for companyName. The only state the class changes itself is cashbackStatus, through
 * updateCashbackPeriod, so later summaries carry the new value.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class MerchantProfile {

    @SerializedName("uid")
    private var uid: String? = null

    @SerializedName("business_profile_id")
    var businessProfileId: String? = null

    /** The business profile id, empty when there is none; filters carry it as the business id. */
    val id: String
        get() = businessProfileId.orEmpty()

    /** The business name (companyName). */
    val name: String
        get() = companyName

    @SerializedName("logo")
    var logo: String? = null

    @SerializedName("max_amount_per_transaction")
    var maxAmountPerTransaction = 0.0

    @SerializedName("max_amount_per_day")
    private var maxAmountPerDay = 0.0

    @SerializedName("max_amount_per_month")
    private var maxAmountPerMonth = 0.0

    @SerializedName("maximum_cashier")
    var maximumCashier: String? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("company_name")
    var companyName: String = ""

    @SerializedName("merchant_status")
    private var merchantStatus = 0

    @SerializedName("company_suffix")
    private var companySuffix: String? = null

    @SerializedName("maximum_business_character_name")
    private var maximumBusinessCharacterName = 0

    @SerializedName("maximum_business_character_name_for_change")
    private var maximumBusinessCharacterNameForChange = 0

    @SerializedName("maximum_business_character_prefer_name")
    private var maximumBusinessCharacterPreferName = 0

    @SerializedName("step_review")
    var stepReview = 0

    @SerializedName("supported_payment_methods")
    var supportedPaymentMethods: List<PaymentMethod>? = null

    @SerializedName("business_category")
    var businessCategory: String? = null

    @SerializedName("business_category_id")
    var businessCategoryId: String? = null

    @SerializedName("account")
    var account: String? = null

    @SerializedName("account_holder_name")
    var accountHolderName: String? = null

    @SerializedName("account_firstname")
    private var accountFirstname: String? = null

    @SerializedName("account_lastname")
    private var accountLastname: String? = null

    @SerializedName("phone")
    var phone: String? = null

    /**
     * A value of 1 marks the default profile, and both summary builders turn it into isDefault;
     * any other value means not default.
     */
    @SerializedName("default")
    private var isDefault = 0

    @SerializedName("maximum_business_profile")
    var maximumBusinessProfile = 0

    @SerializedName("flag_search_bar_cashier")
    var flagSearchBarCashier = 0

    @SerializedName("flag_search_bar_outlet")
    var flagSearchBarOutlet = 0

    @SerializedName("account_type")
    private var accountType: AccountType? = null

    /**
     * Stays null when the key is absent. isTerminated is true only for 1, so null, 0 or 2 all read
     * as not terminated.
     */
    @SerializedName("is_terminated")
    private var terminated: Int? = null

    @SerializedName("enable_abapay_tip")
    var enableAbapayTip: String? = null

    @SerializedName("category_code")
    var categoryCode: String? = null

    /**
     * Per the getters below, 1 means deactivated and 2 means deactivation requested, so neither
     * getter is true for 0. The raw value is also copied into both summaries.
     */
    @SerializedName("deactivate_status")
    private var deactivateStatus = 0

    /**
     * Nullable, so a missing key can be told apart from 0. Both summary builders expose only
     * whether it equals 1.
     */
    @SerializedName("allowed_cashback")
    private var allowedCashback: Int? = null

    @SerializedName("cashback_status")
    var cashbackStatus: Int? = null

    @SerializedName("cashback_info")
    var cashbackInfo: CashbackInfo? = null

    /**
     * Null and every value other than 1 give false: for example, allowedCashback = 2 reads as not
     * allowed.
     */
    val isAllowedCashback: Boolean
        get() = allowedCashback != null && allowedCashback == 1

    val isDeactivationRequested: Boolean
        get() = deactivateStatus == 2

    val isDeactivated: Boolean
        get() = deactivateStatus == 1

    val isTerminated: Boolean
        get() = terminated != null && terminated == 1

    /**
     * Copies fields one for one, with these conversions: missing first or last names become "",
     * isDefault == 1 becomes a Boolean, stepReview is sent as reviewStatus, and a null
     * cashbackStatus becomes 0. toSummary below yields an equal summary, since orEmpty matches ?:
     * "" and allowedCashback == 1 matches isAllowedCashback. A new field must be added to both
     * builders.
     */
    fun toProfileData(): BusinessProfileResponse.BusinessProfileSummary {
        return BusinessProfileResponse.BusinessProfileSummary(
                businessProfileId = businessProfileId,
                logo = logo,
                businessName = companyName,
                accountHolderName = accountHolderName,
                accountHolderFirstname = accountFirstname ?: "",
                accountHolderLastname = accountLastname ?: "",
                currency = currency,
                businessSuffix = companySuffix,
                businessCategoryId = businessCategoryId,
                businessCategory = businessCategory,
                businessNameMaxLength = maximumBusinessCharacterName,
                businessNameChangeMaxLength = maximumBusinessCharacterNameForChange,
                businessNamePreferredMaxLength = maximumBusinessCharacterPreferName,
                isDefault = isDefault == 1,
                reviewStatus = stepReview,
                paymentMethods = supportedPaymentMethods,
                accountType = accountType,
                tipStatus = enableAbapayTip,
                deactivateStatus = deactivateStatus,
                allowedCashback = isAllowedCashback,
                cashbackStatus = cashbackStatus ?: 0,
        )
    }


    /** The kept-list summary of this business. */
    fun toSummary(): BusinessProfileResponse.BusinessProfileSummary =
        BusinessProfileResponse.BusinessProfileSummary(
            businessProfileId = businessProfileId,
            logo = logo,
            businessName = companyName,
            accountHolderName = accountHolderName,
            accountHolderFirstname = accountFirstname.orEmpty(),
            accountHolderLastname = accountLastname.orEmpty(),
            currency = currency,
            businessSuffix = companySuffix,
            businessCategoryId = businessCategoryId,
            businessCategory = businessCategory,
            businessNameMaxLength = maximumBusinessCharacterName,
            businessNameChangeMaxLength = maximumBusinessCharacterNameForChange,
            businessNamePreferredMaxLength = maximumBusinessCharacterPreferName,
            isDefault = isDefault == 1,
            reviewStatus = stepReview,
            paymentMethods = supportedPaymentMethods,
            accountType = accountType,
            tipStatus = enableAbapayTip,
            deactivateStatus = deactivateStatus,
            allowedCashback = allowedCashback == 1,
            cashbackStatus = cashbackStatus ?: 0
        )

    /**
     * Records the cashback state a finished cashback set-up reported: the set-up hands over the
     * campaign status code of its result (its period type), which is this profile's cashbackStatus.
     */
    fun updateCashbackPeriod(status: Int) {
        cashbackStatus = status
    }
}
