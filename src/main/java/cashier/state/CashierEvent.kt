/*
 * Sealed set of one-off cashier events. Data classes carry a payload for the receiver, while
 * Cleared, Empty, Deleted and Dismissed are singletons with no payload, so an exhaustive when with
 * no else branch must cover all sixteen cases.
 */
package cashier.state

import app.merchant.model.CashierResponse
import app.merchant.model.Outlet2
import app.merchant.model.OutletSummary
import app.merchant.model.User
import app.merchant.model.UserSummary
import com.daltabex.payway.core.util.exception.WrappedException

sealed class CashierEvent {
    /**
     * NewInviteCodeGenerated, Result and Success all carry a CashierResponse, so only the subtype
     * tells them apart.
     */
    data class NewInviteCodeGenerated(
        val response: CashierResponse
    ) : CashierEvent()
    data class Result(val response: CashierResponse) : CashierEvent()
    data class Success(val response: CashierResponse) : CashierEvent()
    data class CashierUpdated(val isChanged: Boolean): CashierEvent()
    data class RefundingPermissionUpdated(val cashier: User): CashierEvent()
    data class PhotoUploaded(val photo: String): CashierEvent()
    /**
     * Keys are Ints and values are Strings, and the map is mutable, so anyone holding the event
     * can change it.
     */
    data class ServerValidation(val formFields: MutableMap<Int, String>): CashierEvent()
    object Cleared : CashierEvent()
    object Empty : CashierEvent()
    data class CashierStatusUpdated(val status: Int) : CashierEvent()
    /** The cashier was deleted. */
    object Deleted : CashierEvent()
    data class Error(val exception: WrappedException) : CashierEvent()
    object Dismissed: CashierEvent()
    data class LinkedSuccess(val user: UserSummary,val outlet: OutletSummary): CashierEvent()
    data class LinkedOutletRemoved(val outlet: OutletSummary): CashierEvent()
    /**
     * singleOutlet may be null, and totalMerchantOutlet is a separate count that is not derived
     * from it.
     */
    data class MerchantAvailableOutletLoaded(val singleOutlet: Outlet2?, val totalMerchantOutlet: Int): CashierEvent()
}
