/*
 * Four load stages for a CashbackCampaign: Loading and Finish carry nothing, Result holds the
 * campaign, and Error holds the WrappedException.
 */
package cashier.state

import app.merchant.model.CashbackCampaign
import com.daltabex.payway.core.util.exception.WrappedException

sealed interface LoadState {
    data object Loading : LoadState

    data class Result(val data: CashbackCampaign) : LoadState

    data class Error(val error: WrappedException) : LoadState

    data object Finish: LoadState
}
