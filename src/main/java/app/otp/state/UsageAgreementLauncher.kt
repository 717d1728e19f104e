/*
 * Opens legal pages in one bottom sheet wrapper, built from the given fragment and coordinator
 * layout. Each call reads the current language string from app resources at call time. It then
 * builds a legals URL from that string and loads the URL into the same sheet.
 */
package app.otp.state

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import com.daltabex.payway.feature.registration.merchant.UsageAgreementDetailBottomSheetWrapper

class UsageAgreementLauncher(fragment: Fragment, coordinatorLayout: CoordinatorLayout) {
    val bottomSheet = UsageAgreementDetailBottomSheetWrapper(fragment, coordinatorLayout)

    fun showPrivacyPolicy() {
        val lang = PayWayApp.instance.getString(R.string.app_current_language)
        // Legal pages are served from the legals path instead of the API path
        val url = "${"https://portal.example/api/pw-app/".replace("api/pw-app/", "pw-app/legals/")}$lang/privacy"
        bottomSheet.loadUrl(url)
    }

    fun showTerms() {
        val lang = PayWayApp.instance.getString(R.string.app_current_language)
        // Uses the same base rewrite as the privacy URL but ends in /term instead.
        val url = "${"https://portal.example/api/pw-app/".replace("api/pw-app/", "pw-app/legals/")}$lang/term"
        bottomSheet.loadUrl(url)
    }
}
