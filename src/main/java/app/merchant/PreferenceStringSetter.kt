/*
 * Success callback for refreshWallet that saves the OTP response token as the user id, writing an
 * empty string when the token is null.
 */
package app.merchant

import app.merchant.model.OtpStatusResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PreferenceStringSetter(private val owner: NotificationRepositoryImpl) :
        Lambda<Unit>(1), Function1<OtpStatusResponse, Unit> {
    override fun invoke(response: OtpStatusResponse) {
        owner.preference.setUserId(response.token.orEmpty())
    }
}
