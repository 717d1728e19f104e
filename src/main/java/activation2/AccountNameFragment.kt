/*
 * Finishes the username step by opening the next screen with the trimmed username from the form,
 * and never intercepts the back press.
 */
package activation2

import app.appwidget.netsales.WidgetAppIntent
import app.taltatra.MerchantCreateUsernameFragment
import app.cashier.ui.getTrimmedLayoutText

class AccountNameFragment : MerchantCreateUsernameFragment() {
    override fun shouldInterceptBack(): Boolean {
        return false
    }

    override fun openNextScreen() {
        startActivity(
            WidgetAppIntent(
                requireContext(),
                binding.usernameForm.textInputUsername.getTrimmedLayoutText()
            )
        )
    }
}
