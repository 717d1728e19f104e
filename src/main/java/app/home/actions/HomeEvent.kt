/*
 * Lists the events the home screen can get: an updated account, a generated QR or direct link, a
 * mini-app detail request, a deactivated outlet or an error, each with an optional code, and
 * reset, clear, retry and dismiss signals.
 */
package app.home.actions

import app.merchant.model.MerchantProfileResponse
import app.merchant.model.MiniApp
import app.merchant.model.OutletQr

sealed class HomeEvent {
    data class UserAccountUpdatedEvent(val account: MerchantProfileResponse) : HomeEvent()
    data class QrGeneratedEvent(val outletQr: OutletQr) : HomeEvent()
    data class DirectLinkGenerated(val link: String) : HomeEvent()
    object ResetEvent : HomeEvent()
    object ClearEvent : HomeEvent()
    data class ValteLioDetailsEvent(val miniApp: MiniApp) : HomeEvent()
    /**
     * Carries the same fields as ErrorEvent but is a separate case, so a when can treat it apart.
     */
    data class OutletDeactivatedEvent(val message: String, val errorCode: String?) : HomeEvent()
    data class ErrorEvent(val message: String, val errorCode: String?) : HomeEvent()
    object RetryEvent : HomeEvent()
    object DismissEvent : HomeEvent()
}
