/*
 * Declares the closed set of app-wide events as a sealed hierarchy, so a when over AppEvent can
 * cover every case without an else branch. Events that carry data are data classes, compared by
 * field values; payload-free events are objects, each a single instance. All events are
 * Serializable through the base class.
 */
package app.event

import app.merchant.model.BusinessProfileResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.NotificationPayload
import com.daltabex.payway.core.util.exception.ErrorStatus
import java.io.Serializable

/**
 * Only the base declares Serializable; Java serialization also needs every field type held by a
 * subclass, such as MerchantProfileResponse or ErrorStatus, to be serializable.
 */
sealed class AppEvent : Serializable {

    data class UserAccountUpdated(
        val account: MerchantProfileResponse,
    ) : AppEvent()

    data class BusinessProfileUpdated(
        val businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary,
    ) : AppEvent()

    // MARK: - App Widget Events

    object AppWidgetConfigured : AppEvent()

    data class AppWidgetOutletStatusUpdated(
        val outletId: String,
        val status: String,
    ) : AppEvent()

    data class AppWidgetOutletDeleted(
        val outletId: String,
    ) : AppEvent()

    data class AppWidgetBusinessLogoUpdated(
        val businessId: String,
        val logo: String,
    ) : AppEvent()

    object AppWidgetRefreshed : AppEvent()

    data class AppWidgetNetSalesReload(
        val widgetId: Int,
    ) : AppEvent()

    object AppWidgetDismissed : AppEvent()

    object AppWidgetSessionCleared : AppEvent()

    object AppWidgetDataCleared : AppEvent()

    object AppWidgetSyncRequested : AppEvent()

    data class AppWidgetBusinessReviewStatusUpdated(
        val businessId: String,
    ) : AppEvent()

    data class NotificationReceived(
        val payload: NotificationPayload,
    ) : AppEvent()

    /**
     * This, ForceUpdateApp and UserDeletedOrDeactivated share the same fields; handlers tell them
     * apart by type alone.
     */
    data class ExceededMaxAuthentication(
        val message: String,
        val errorCode: String?,
    ) : AppEvent()

    data class ForceUpdateApp(
        val message: String,
        val errorCode: String?,
    ) : AppEvent()

    data class UserDeletedOrDeactivated(
        val message: String,
        val errorCode: String?,
    ) : AppEvent()

    // MARK: - Token Expired Event

    data class TokenExpired(
        val status: ErrorStatus?,
    ) : AppEvent()

    // MARK: - App Lock Events

    data class ShowLockScreen(
        val isSessionExpired: Boolean = false,
    ) : AppEvent()
}
