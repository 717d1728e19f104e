/*
 * Builds the intent for a mini app's usage agreement screen, passing the MiniApp under
 * KEY_MINI_APP.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.merchant.model.MiniApp
import com.daltabex.payway.feature.miniapp.UsageAgreementMiniAppServiceActivity

class UsageAgreementMiniAppIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, miniApp: MiniApp) : super(
        context,
        UsageAgreementMiniAppServiceActivity::class.java
    ) {
        putExtra("KEY_MINI_APP", miniApp)
    }
}
