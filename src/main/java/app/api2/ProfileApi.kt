package app.api2

import app.merchant.model.CashbackSetupParam
import app.merchant.model.CashbackSettingsResponse

/**
 * Every result is nullable and must be null-checked by the caller.
 */
interface ProfileApi {
    fun observeLimits(menu: String?): ek.p_2<CashbackSettingsResponse?>?
    fun fetchRates(page: Int, size: String?): pk.g_2?
    fun fetchByType(terms: String?, param: CashbackSetupParam?): pk.g_2?
    fun fetchByTypeAndCode(securityResponse: String?, terms: String?, param: CashbackSetupParam?): pk.g_2?
    fun fetchLimit(authorization: String?): pk.g_2?
}
