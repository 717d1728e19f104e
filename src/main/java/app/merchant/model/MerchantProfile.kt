package app.merchant.model

import ki.b_2

@Suppress("unused")
class MerchantProfile {

    @b_2("uid")
    private var uid: String? = null

    @b_2("business_profile_id")
    var businessProfileId: String? = null

    @b_2("logo")
    var logo: String? = null

    @b_2("max_amount_per_transaction")
    var maxAmountPerTransaction = 0.0

    @b_2("max_amount_per_day")
    private var maxAmountPerDay = 0.0

    @b_2("max_amount_per_month")
    private var maxAmountPerMonth = 0.0

    @b_2("maximum_cashier")
    var maximumCashier: String? = null

    @b_2("currency")
    var currency: String? = null

    @b_2("company_name")
    var companyName: String = ""

    @b_2("merchant_status")
    private var merchantStatus = 0

    @b_2("company_suffix")
    private var companySuffix: String? = null

    @b_2("maximum_business_character_name")
    private var maximumBusinessCharacterName = 0

    @b_2("maximum_business_character_name_for_change")
    private var maximumBusinessCharacterNameForChange = 0

    @b_2("maximum_business_character_prefer_name")
    private var maximumBusinessCharacterPreferName = 0

    @b_2("step_review")
    var stepReview = 0

    @b_2("supported_payment_methods")
    var supportedPaymentMethods: List<PaymentMethod>? = null

    @b_2("business_category")
    var businessCategory: String? = null

    @b_2("business_category_id")
    var businessCategoryId: String? = null

    @b_2("account")
    var account: String? = null

    @b_2("account_holder_name")
    var accountHolderName: String? = null

    @b_2("account_firstname")
    private var accountFirstname: String? = null

    @b_2("account_lastname")
    private var accountLastname: String? = null

    @b_2("phone")
    var phone: String? = null

    @b_2("default")
    private var isDefault = 0

    @b_2("maximum_business_profile")
    var maximumBusinessProfile = 0

    @b_2("flag_search_bar_cashier")
    var flagSearchBarCashier = 0

    @b_2("flag_search_bar_outlet")
    var flagSearchBarOutlet = 0

    @b_2("account_type")
    private var accountType: AccountType? = null

    @b_2("is_terminated")
    private var terminated: Int? = null

    @b_2("enable_abapay_tip")
    var enableAbapayTip: String? = null

    @b_2("category_code")
    var categoryCode: String? = null

    /**
     * The getters below read 1 as deactivated and 2 as deactivation requested; any other value
     * means neither.
     */
    @b_2("deactivate_status")
    private var deactivateStatus = 0

    @b_2("allowed_cashback")
    private var allowedCashback: Int? = null

    @b_2("cashback_status")
    var cashbackStatus: Int? = null

    @b_2("cashback_info")
    var cashbackInfo: CashbackInfo? = null

    /**
     * True only for exactly 1; null, 0 or any other value gives false.
     */
    val isAllowedCashback: Boolean
        get() = allowedCashback != null && allowedCashback == 1

    val isDeactivationRequested: Boolean
        get() = deactivateStatus == 2

    val isDeactivated: Boolean
        get() = deactivateStatus == 1

    /**
     * True only for exactly 1; a missing or null value counts as not terminated.
     */
    val isTerminated: Boolean
        get() = terminated != null && terminated == 1

    /**
     * Null first and last names become empty strings and a null cashback status becomes 0.
     * isDefault is true only when default is 1. deactivateStatus passes through as the raw number,
     * so the summary keeps both the deactivated and requested states.
     */
    fun toProfileData(): BusinessProfileResponse.BusinessProfileSummary {
        return BusinessProfileResponse.BusinessProfileSummary(
                businessProfileId = businessProfileId,
                logo = logo,
                companyName = companyName,
                accountHolderName = accountHolderName,
                accountFirstname = accountFirstname ?: "",
                accountLastname = accountLastname ?: "",
                currency = currency,
                companySuffix = companySuffix,
                businessCategoryId = businessCategoryId,
                businessCategory = businessCategory,
                maximumBusinessCharacterName = maximumBusinessCharacterName,
                maximumBusinessCharacterNameForChange = maximumBusinessCharacterNameForChange,
                maximumBusinessCharacterPreferName = maximumBusinessCharacterPreferName,
                isDefault = isDefault == 1,
                stepReview = stepReview,
                supportedPaymentMethods = supportedPaymentMethods,
                accountType = accountType,
                enableAbapayTip = enableAbapayTip,
                deactivateStatus = deactivateStatus,
                allowedCashback = isAllowedCashback,
                cashbackStatus = cashbackStatus ?: 0,
        )
    }

}
