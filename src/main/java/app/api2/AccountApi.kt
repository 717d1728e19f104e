package app.api2

import app.merchant.model.BusinessProfileResponse
import app.merchant.model.BusinessCategoriesResponse
import app.merchant.model.ChangeBusinessNameResponse
import app.merchant.model.DefaultBusinessProfileResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OtpCodeAddBusinessResponse
import app.merchant.model.RemarkResponse
import app.merchant.model.VerifyAddBusinessResponse
import app.merchant.model.PaginatedResponse
import app.merchant.model.ProfileResponse
import app.merchant.model.TipResponse
import io.reactivex.Single
import app.merchant.model.UpdateBusinessLogoResponse

/**
 * client has the same signature in CardApi, DeviceApi, SecurityApi and TransferApi, so one
 * property can implement all of them.
 */
interface AccountApi {
    /**
     * loadAccount and findAccounts share a response type, so one handler can process both.
     */
    fun loadAccount(accountType: String?): Single<OtpCodeAddBusinessResponse>
    fun getDefaultAccount(): Single<*>
    fun deleteAccount(path: String?): Single<*>
    fun changePin(request: String?): Single<DefaultBusinessProfileResponse>
    fun submitForm(
        request: String?,
        name: String?,
        phone: String?,
        email: String?,
        address: String?,
        city: String?,
        country: String?,
        latitude: Double,
        longitude: Double
    ): Single<ProfileResponse>
    fun findAccounts(accountName: String?, accountType: String?): Single<OtpCodeAddBusinessResponse>
    fun updateAccount(
        url: String?,
        name: String?,
        phone: String?,
        email: String?,
        address: String?,
        city: String?,
        country: String?
    ): Single<ChangeBusinessNameResponse>
    val client: MerchantProfileResponse?
    fun renameAccount(request: String?, name: String?): Single<BusinessProfileResponse>
    fun cancelAccount(request: String?, reason: String?): Single<UpdateBusinessLogoResponse>
    fun getUserId(): String?
    fun openDeposit(
        accountId: String?,
        currency: String?,
        term: String?,
        product: String?,
        amount: Double,
        rate: Double,
        lang: String?,
        remarks: String?,
        autoRenew: Boolean
    ): Single<ProfileResponse>
    fun observeAccounts(): Single<*>
    fun updateLimits(
        enabled: Boolean,
        request: String?,
        currency: String?,
        dailyLimit: String?,
        transactionLimit: String?
    ): Single<ChangeBusinessNameResponse>
    fun searchAccounts(term: String?, purpose: String?): Single<VerifyAddBusinessResponse>
    fun linkAccount(
        url: String?,
        accountNo: String?,
        accountName: String?,
        currency: String?,
        branchId: String?,
        latitude: Double,
        longitude: Double,
        isDefault: Boolean
    ): Single<ProfileResponse>
    fun openLoan(url: String?, id: String?, type: String?): Single<*>
    fun setFavorite(accountId: String?, isFavorite: Boolean): Single<BusinessProfileResponse>
    fun observeProfile(): Single<BusinessCategoriesResponse>
    fun transferFunds(
        request: String?,
        fromAccount: String?,
        toAccount: String?,
        currency: String?,
        amount: Double,
        fee: Double,
        purpose: String?,
        remarks: String?,
        otp: String?,
        lang: String?
    ): Single<ProfileResponse>
    fun loadHistory(accountId: String?, startDate: String?, endDate: String?): Single<RemarkResponse>
    fun createAccount(
        request: String?,
        status: String?,
        branchId: String?,
        remarks: String?
    ): Single<DefaultBusinessProfileResponse>

    /** Makes profileId the session's business profile (the selection changePin sends). */
    fun setDefaultBusinessProfile(profileId: String?): Single<DefaultBusinessProfileResponse> =
        changePin(profileId)

    /** Switches the session to the business profile profileId, loading that profile. */
    fun loadProfile(profileId: String?): Single<DefaultBusinessProfileResponse> =
        setDefaultBusinessProfile(profileId)

    /** The user's business profiles (observeAccounts). */
    @Suppress("UNCHECKED_CAST")
    fun loadBusinessList(): Single<List<BusinessProfileResponse.BusinessProfileSummary>> =
        observeAccounts() as Single<List<BusinessProfileResponse.BusinessProfileSummary>>
    /** Businesses with their outlets, for choosing an outlet. */
    fun observeOutletsWithBusiness(): Single<PaginatedResponse<BusinessProfileResponse>>

    /** The business profile the session has selected: the signed-in merchant's (client). */
    fun selectedBusinessProfileId(): String? = client?.merchant?.businessProfileId

    /**
     * Sets payment method [paymentMethodId] of business profile [profileId] to [status] ("1" on,
     * "0" off), confirmed with [pin] (createAccount).
     */
    fun updatePaymentMethodStatus(
        profileId: String?,
        paymentMethodId: String?,
        status: String?,
        pin: String?
    ): Single<DefaultBusinessProfileResponse> = createAccount(profileId, paymentMethodId, status, pin)

    /**
     * Turns the tip of business profile [businessProfileId] on or off ([status]), confirmed with
     * [pin]: the tip request, openLoan.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateTipStatus(businessProfileId: String?, status: String?, pin: String?): Single<TipResponse> =
        openLoan(businessProfileId, status, pin) as Single<TipResponse>

    /**
     * Turns the payment remark of business profile [businessProfileId] on or off ([status]),
     * confirmed with [pin]: the remark request, loadHistory.
     */
    fun updateRemarkStatus(businessProfileId: String?, status: String?, pin: String?): Single<RemarkResponse> =
        loadHistory(businessProfileId, status, pin)

    /**
     * Changes business profile [businessProfileId] to the official name [businessName] and category
     * [categoryId], confirmed with [pin], uploading the document at [documentPath] as form part
     * [documentType] with [comment]: the change-to-official-name request, updateAccount.
     */
    fun updateBusinessName(
        businessProfileId: String?,
        businessName: String?,
        categoryId: String?,
        pin: String?,
        documentPath: String?,
        documentType: String?,
        comment: String?
    ): Single<ChangeBusinessNameResponse> =
        updateAccount(businessProfileId, businessName, categoryId, pin, documentPath, documentType, comment)
}
