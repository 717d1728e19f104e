/*
 * Marks the payload's token as read via SettingsApi, then runs onComplete, which is skipped if
 * markRead throws.
 */
package app.cashback2

import app.merchant.model.NotificationPayload
import app.api2.SettingsApi

internal class TokenRefreshAction(
    private val storage: SettingsApi,
    private val session:NotificationPayload,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        storage.markRead(session.token)
        onComplete()
    }
}
