package app.api2

import app.merchant.model.BusinessProfileValteLioResponse
import app.merchant.model.BusinessProfilesValteLioResponse
import app.merchant.model.CashiersValteLioResponse
import app.merchant.model.CheckOutValteLioResponse
import app.merchant.model.CheckTransactionValteLioResponse
import app.merchant.model.MiniAppDetailResponse
import app.merchant.model.OutletsValteLioResponse
import app.merchant.model.RolesValteLioResponse
import app.merchant.model.UserProfileValteLioResponse

/**
 * Most calls return typed responses; observeBalance uses a star projection, so its items read only
 * as Any?.
 */
interface StatementApi {
    fun loadStatement(id: String?): ek.p_2<CheckTransactionValteLioResponse?>?
    fun observeBalance(page: Int): ek.p_2<*>?
    fun observeTerms(): ek.p_2<BusinessProfilesValteLioResponse?>?
    fun observeOptions(): ek.p_2<UserProfileValteLioResponse?>?
    fun observeTypes(): ek.p_2<RolesValteLioResponse?>?
    fun loadCategory(
        userId: String?
    ): ek.p_2<CashiersValteLioResponse?>?
    fun observeRecent(): ek.p_2<BusinessProfileValteLioResponse?>?
    fun loadStatementRange(
        body: String?,
        limit: String?, cursor: String?
    ): ek.p_2<CheckOutValteLioResponse?>?
    fun loadAlerts(id: String?): ek.p_2<OutletsValteLioResponse?>?
    fun loadRelated(id: String?): ek.p_2<MiniAppDetailResponse?>?
}
