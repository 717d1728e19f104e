package app.api2

import app.merchant.model.CompletedResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.Outlet2
import app.merchant.model.TelegramBotResponse

/**
 * Binds T to Outlet2?, so page items are nullable Outlet2.
 */
interface TransferApi : PagedApi<Outlet2?> {
    /**
     * Its signature matches getClient in the other interfaces, so one implementation can satisfy
     * all.
     */
    fun getClient(): MerchantProfileResponse?
    fun clearDraft()
    fun updateDraft(
        cashoutRequest: String?,
        cashinRequest: String?,
        enabled: Boolean
    ): pk.g_2?
    fun archiveDraft(
        accountId: String?,
        currency: String?,
        adminId: String?
    ): pk.g_2?
    fun loadDraftMeta(currency: String?, id: String?): pk.o_2?
    fun createDraft(): pk.j_2?
    fun updateDraftLimits(
        userId: String?,
        desc: String?,
        status: String?,
        lang: String?,
        latitude: Double?,
        longitude: Double?,
        note: String?
    ): pk.g_2?
    fun observeRecipients(
        id: String?,
        ssoToken: String?,
        currency: String?
    ): ek.p_2<CompletedResponse?>?
    fun saveDraftAmount(
        latitude: Double?,
        longitude: Double?,
        desc: String?,
        status: String?,
        behavior: String?,
        lang: String?,
        category: String?,
        cashinRequest: String?,
        id: String?
    ): pk.g_2?
    fun observeLimits(statement: String?): ek.p_2<TelegramBotResponse?>?
    fun observeStatus(
        id: Int,
        action: String?,
        amount: String?
    ): ek.p_2<*>?
    fun sendDraft(
        amount: String?,
        status: String?
    ): pk.g_2?
    fun loadRecipient(
        id: String?,
        requestBody: String?
    ): ek.p_2<CompletedResponse?>?
    fun observeDraft(
        request: String?,
        token: String?
    ): ek.b_2?
    fun observeSchedule(
        body: String?,
        cardId: String?,
        cardNo: Boolean
    ): ek.p_2<*>?
    fun setDraftFlag(status: String?, enabled: Boolean): pk.g_2?
}
