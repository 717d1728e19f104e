package app.api2

import app.merchant.model.BusinessCategoriesResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OtpCodeAddBusinessResponse
import app.merchant.model.RemarkResponse
import app.merchant.model.VerifyAddBusinessResponse

/**
 * getClient has the same signature in CardApi, DeviceApi, SecurityApi and TransferApi, so one
 * method can implement all of them.
 */
interface AccountApi {
    /**
     * loadAccount and findAccounts share a response type, so one handler can process both.
     */
    fun loadAccount(accountType: String?): ek.p_2<OtpCodeAddBusinessResponse?>?
    fun getDefaultAccount(): pk.j_2?
    fun deleteAccount(path: String?): pk.j_2?
    fun changePin(request: String?): pk.j_2?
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
    ): pk.j_2?
    fun findAccounts(accountName: String?, accountType: String?): ek.p_2<OtpCodeAddBusinessResponse?>?
    fun updateAccount(
        url: String?,
        name: String?,
        phone: String?,
        email: String?,
        address: String?,
        city: String?,
        country: String?
    ): pk.j_2?
    fun getClient(): MerchantProfileResponse?
    fun renameAccount(request: String?, name: String?): pk.j_2?
    fun cancelAccount(request: String?, reason: String?): pk.j_2?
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
    ): pk.g_2?
    fun observeAccounts(): ek.p_2<*>?
    fun updateLimits(
        enabled: Boolean,
        request: String?,
        currency: String?,
        dailyLimit: String?,
        transactionLimit: String?
    ): pk.j_2?
    fun searchAccounts(term: String?, purpose: String?): ek.p_2<VerifyAddBusinessResponse?>?
    fun linkAccount(
        url: String?,
        accountNo: String?,
        accountName: String?,
        currency: String?,
        branchId: String?,
        latitude: Double,
        longitude: Double,
        isDefault: Boolean
    ): pk.j_2?
    fun openLoan(url: String?, id: String?, type: String?): pk.j_2?
    fun setFavorite(accountId: String?, isFavorite: Boolean): pk.f_2?
    fun observeProfile(): ek.p_2<BusinessCategoriesResponse?>?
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
    ): pk.j_2?
    fun loadHistory(accountId: String?, startDate: String?, endDate: String?): ek.p_2<RemarkResponse?>?
    fun createAccount(
        request: String?,
        status: String?,
        branchId: String?,
        remarks: String?
    ): pk.j_2?
}
