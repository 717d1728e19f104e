/*
 * Loads the localized cashback terms page into the sheet's terms viewer.
 */
package app.cashback.ui

import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R

class TermsUrlOpener(
    private val fragment: JoinCashbackSheet
) : () -> Unit {
    override fun invoke() {
        // The API path segment is swapped for the legal one, then the current language and the
        // page name are appended.
        fragment.termConditionBottomSheet.loadUrl(
            "https://portal.example/api/pw-app/".replace("api/pw-app/", "pw-app/legals/")
                .plus(PayWayApp.instance.getString(R.string.app_current_language))
                .plus("/payway_aba_cashback")
        )
    }
}
