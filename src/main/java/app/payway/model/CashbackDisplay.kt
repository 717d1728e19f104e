/*
 * Holds a current cashback campaign, an optional next one, and business display text that defaults
 * to empty strings.
 */
package app.payway.model

import app.merchant.model.CashbackCampaign

data class CashbackDisplay(
    val current: CashbackCampaign,
    val future: CashbackCampaign? = null,
    var businessLogo: String = "",
    var businessName: String = "",
    var businessCategory: String = "",
    var currency: String = ""
)
