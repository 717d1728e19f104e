/*
 * Declares remote lookups, each returning a Single of its own response model. Some take a
 * transaction id and some a business profile id. One takes a country, phone and ordering, others
 * take no input, and one pages MiniApp items.
 */
package app.api2

import app.merchant.model.BusinessProfileValteLioResponse
import app.merchant.model.BusinessProfilesValteLioResponse
import app.merchant.model.CashiersValteLioResponse
import app.merchant.model.CheckOutValteLioResponse
import app.merchant.model.CheckTransactionValteLioResponse
import app.merchant.model.MiniApp
import app.merchant.model.MiniAppDetailResponse
import app.merchant.model.OutletsValteLioResponse
import app.merchant.model.PaginatedResponse
import app.merchant.model.RolesValteLioResponse
import app.merchant.model.UserProfileValteLioResponse
import io.reactivex.Single

/**
 * Every call returns a typed response; observeBalance pages the mini-services.
 */
interface StatementApi {
    /**
     * Takes the same transaction id as loadRelated, but yields a different model.
     */
    fun loadStatement(tranId: String?): Single<CheckTransactionValteLioResponse>
    fun observeBalance(page: Int): Single<PaginatedResponse<MiniApp>>
    fun observeTerms(): Single<BusinessProfilesValteLioResponse>
    fun observeOptions(): Single<UserProfileValteLioResponse>
    fun observeTypes(): Single<RolesValteLioResponse>
    /**
     * Shares the business profile id input with loadAlerts; the two results are distinct model
     * types.
     */
    fun loadCategory(businessProfileId: String?): Single<CashiersValteLioResponse>
    fun observeRecent(): Single<BusinessProfileValteLioResponse>
    /**
     * This is the only call with three inputs, and each of them may be null.
     */
    fun loadStatementRange(country: String?, phone: String?, orderBy: String?): Single<CheckOutValteLioResponse>
    fun loadAlerts(businessProfileId: String?): Single<OutletsValteLioResponse>
    fun loadRelated(tranId: String?): Single<MiniAppDetailResponse>
}
