/*
 * Builds an invitation message from the invite code, the profile's register code, the given share
 * code and the configured registration deep link. It then opens a share chooser and starts the
 * chooser intent for a result from the owning fragment.
 */
package app.cashback.ui2

import com.daltabex.payway.R
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import app.sharing.shareText
import app.merchant.model.CashierResponse

internal class ShareCodeSender(
    private val fragment: CashierDetailFragment,
    private val cashierInviteCode: String,
    private val businessProfile: CashierResponse
) : (CharSequence) -> Unit {
    override fun invoke(shareCode: CharSequence) {
        val detail = businessProfile
        val registerCode = detail.registerCode
        // The deep-link argument falls back to an empty string when the session has no config or
        // no contact.
        val message = fragment.getString(
            R.string.share_code_sms_template,
            cashierInviteCode,
            registerCode,
            shareCode,
            fragment.session.getConfig()
                ?.contact?.registrationDeepLink ?: ""
        )

        val title = fragment.getString(R.string.title_open_chooser)
        shareText(
            title,
            message
        ) { shareIntent ->
            val code = R.id.REQUEST_CODE_SHARING
            fragment.startActivityForResult(shareIntent, code)
        }
    }
}
