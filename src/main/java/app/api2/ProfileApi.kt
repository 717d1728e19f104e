package app.api2

import app.merchant.model.CashbackCampaign
import app.merchant.model.CashbackSettingsResponse
import app.merchant.model.CashbackSetupParam
import app.merchant.model.PaginatedResponse
import io.reactivex.Single

/**
 * Every result is nullable and must be null-checked by the caller.
 */
interface ProfileApi {
    fun observeLimits(businessId: String): Single<CashbackSettingsResponse>
    fun fetchRates(page: Int, cashbackId: String): Single<PaginatedResponse<CashbackCampaign>>
    fun fetchByType(type: String, cpUid: CashbackSetupParam): Single<CashbackCampaign>
    fun fetchByTypeAndCode(subType: String, code: String, cashbackParam: CashbackSetupParam): Single<CashbackCampaign>
    fun fetchLimit(cashbackId: String): Single<CashbackCampaign>
}
