/*
 * Outcomes of outlet operations as a sealed hierarchy: payload-free objects mark plain
 * transitions, while data classes carry the response, id, status or message for that outcome.
 * Because the class is sealed, a when over OutletEvent can be checked for exhaustiveness.
 */
package outlet.state

import app.merchant.model.CreateOutletResponse
import app.merchant.model.Outlet2
import app.merchant.model.OutletDetailResponse
import app.merchant.model.TelegramBot
import app.merchant.model.UserSummary
import com.daltabex.payway.core.util.exception.WrappedException

sealed class OutletEvent {
    object Loaded : OutletEvent()
    data class VerifiedTelegramGroupId(val response: TelegramBot) : OutletEvent()
    data class Failure(val exception: WrappedException) : OutletEvent()
    data class InvalidTelegramGroupId(val message: String) : OutletEvent()
    /**
     * Pairs the refreshed outlet detail with an Int position.
     */
    data class NotificationUpdated(val response: OutletDetailResponse, val outletPos: Int) : OutletEvent()
    data class OutletDetails(val response: OutletDetailResponse) : OutletEvent()
    data class BannerUploaded(val banner: String?) : OutletEvent()
    data class CreateSuccess(val response: CreateOutletResponse) : OutletEvent()
    data class Updated(val outlet: Outlet2) : OutletEvent()
    data class Deleted(val outletId: String) : OutletEvent()
    data class StatusUpdated(val status: String) : OutletEvent()
    object Opened : OutletEvent()
    object Cleared : OutletEvent()
    object Cancelled : OutletEvent()
    object Reset : OutletEvent()
    data class CashierRemoved(val user: UserSummary) : OutletEvent()
    /**
     * Holds a mutable map keyed by Int by reference, so changes made to that map after creation
     * show through the event.
     */
    data class ServerValidation(val formFields: MutableMap<Int, String>) : OutletEvent()
}
