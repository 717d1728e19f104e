package outlet.state

import app.merchant.model.CreateOutletResponse
import app.merchant.model.Outlet2
import app.merchant.model.OutletDetailResponse
import app.merchant.model.TelegramBot
import app.merchant.model.UserSummary
import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Sealed: object cases are singletons that carry no data, while data class cases compare by their
 * fields, so two events with equal payloads are equal.
 */
sealed class OutletEvent {
    object Loaded : OutletEvent()
    data class VerifiedTelegramGroupId(val response: TelegramBot) : OutletEvent()
    data class Error(val exception: WrappedException) : OutletEvent()
    data class InvalidTelegramGroupId(val message: String) : OutletEvent()
    /**
     * Pairs the updated detail with an Int position supplied by whoever emits the event.
     */
    data class NotifyNotificationUpdated(val response: OutletDetailResponse, val outletPos: Int) : OutletEvent()
    data class OutletDetails(val response: OutletDetailResponse) : OutletEvent()
    /**
     * banner is nullable, so handlers must accept an upload event that has no banner value.
     */
    data class OutletBannerUploaded(val banner: String?) : OutletEvent()
    data class CreateSuccess(val response: CreateOutletResponse) : OutletEvent()
    data class Updated(val outlet: Outlet2) : OutletEvent()
    data class Deleted(val outletId: String) : OutletEvent()
    data class OutletStatusUpdated(val status: String) : OutletEvent()
    object Opened : OutletEvent()
    object Cleared : OutletEvent()
    object Cancelled : OutletEvent()
    object Reset : OutletEvent()
    data class CashierRemovedFromOutlet(val user: UserSummary) : OutletEvent()
    /**
     * Keys are Int and values are String; an empty map is still a valid payload.
     */
    data class ServerValidation(val formFields: Map<Int, String>) : OutletEvent()
}
