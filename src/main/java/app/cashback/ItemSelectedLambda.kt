/*
 * Posts a given CashbackCampaign to the view model's events as BusinessSettingState.Success, the
 * same state ItemLoadedLambda sets.
 */
package app.cashback

import app.merchant.model.CashbackCampaign
import app.state.BusinessSettingState
import kotlin.jvm.internal.Lambda

internal class ItemSelectedLambda(
    private val viewModel: CashbackViewModel,
) : Lambda<Unit>(1), (CashbackCampaign) -> Unit {
    override fun invoke(item: CashbackCampaign) {
        viewModel.mutableEvents.setValue(BusinessSettingState.Success(item))
    }
}
