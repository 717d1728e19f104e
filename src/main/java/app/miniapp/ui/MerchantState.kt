/*
 * Lists the events that the business view model posts to its screen. These are an error, several
 * kinds of loaded data, an agreement check, checkout and transaction status results, and two
 * data-less end states. Observers can match on them exhaustively because the class is sealed.
 */
package app.miniapp.ui

import app.merchant.model.BusinessProfilePayload
import app.merchant.model.CheckOutValteLioResponse
import app.merchant.model.CheckTransactionValteLioResponse
import app.merchant.model.MiniApp
import app.merchant.model.OutletSummary2
import app.merchant.model.UserProfilePayload

sealed class MerchantState {

    /**
     * ErrorStateMapper fills handlerKey from its constructor argument, so the key tells an
     * observer which bridge handler the error belongs to.
     */
    data class Error(
        val message: String,
        val errorCode: String?,
        val handlerKey: String?
    ) : MerchantState()
    data class BusinessProfileLoaded(
        val businessProfile: BusinessProfilePayload
    ) : MerchantState()

    data class RolesLoaded(
        val roles: List<String>
    ) : MerchantState()

    data class BusinessProfilesLoaded(
        val businessProfiles: List<BusinessProfilePayload>
    ) : MerchantState()

    data class UserProfileLoaded(
        val userProfile: UserProfilePayload,
    ) : MerchantState()

    data class CashiersLoaded(
        val cashiers: List<Any>
    ) : MerchantState()

    data class OutletsLoaded(
        val outlets: List<OutletSummary2>
    ) : MerchantState()

    /**
     * Pairs a mini app with whether its usage agreement has been accepted.
     */
    data class CheckAcceptedUsageAgreement(val miniApp: MiniApp, val isAccepted: Boolean) : MerchantState()

    data class ValteLioCheckOut(val checkOutData: CheckOutValteLioResponse) : MerchantState()

    data class ValteLioCheckTranStatus(val checkTransactionData: CheckTransactionValteLioResponse) : MerchantState()

    /**
     * Dismissed and Completed are objects, so every post uses one shared instance and equality is
     * identity.
     */
    object Dismissed : MerchantState()

    object Completed : MerchantState()

}
