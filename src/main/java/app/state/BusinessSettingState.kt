/*
 * Sealed set of business-settings screen states: idle, a loaded settings response, a wrapped
 * error, a loaded cashback campaign, or empty.
 */
package app.state

import app.merchant.model.CashbackSettingsResponse
import app.merchant.model.CashbackCampaign
import com.daltabex.payway.core.util.exception.WrappedException

sealed class BusinessSettingState() {
    object Idle : BusinessSettingState()
    data class BusinessSettingSuccess(val businessSetting :CashbackSettingsResponse) : BusinessSettingState()
    data class ErrorState(val exception: WrappedException) : BusinessSettingState()

    data class Success(val data: CashbackCampaign) : BusinessSettingState()
    object Empty : BusinessSettingState()
}
