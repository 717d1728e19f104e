/*
 * Logs an analytics event, fills the share text template, and opens a chooser whose intent is
 * started for result with REQUEST_CODE_SHARING.
 */
package app.cashback.ui2

import app.analytics.config.AnalyticsLogger
import app.sharing.shareText
import app.merchant.model.CashierResponse
import com.daltabex.payway.R
import app.cashier.ui.getTrimmedEditText

class ShareInviteCodeAction(
    private val fragment: AddCashierFragment,
    private val response: CashierResponse
) : (CharSequence) -> Unit {
    override fun invoke(key: CharSequence) {
        // When firebaseAnalytics is null, no event is logged.
        AnalyticsLogger.instance.firebaseAnalytics?.logEvent("cashier_share_invite_code", null)
        val registerCode = response.registerCode
        val template = fragment.getString(R.string.share_code_sms_template,
            fragment.binding.inputDateOfBirth.getTrimmedEditText(),
            registerCode,
            key,
            fragment.session.getConfig()?.contact?.registrationDeepLink ?: "",
        )
        shareText(fragment.getString(R.string.title_open_chooser),
            template) {
                fragment.startActivityForResult(it, R.id.REQUEST_CODE_SHARING)
            }
    }
}
