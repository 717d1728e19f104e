/*
 * Builds intents for three different screens: a mini app's detail, an image preview and merchant
 * username setup, each carrying only its own extras.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.merchant.model.MiniApp
import com.daltabex.payway.feature.management.outlet.activity.PreviewImageActivity
import com.daltabex.payway.feature.miniapp.MiniAppDetailActivity
import com.daltabex.payway.feature.registration.merchant.MerchantCreateUsernameActivity

class MiniAppDetailIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, miniApp: MiniApp) : super(context, MiniAppDetailActivity::class.java) {
        putExtra("MINI_APP_DATA", miniApp)
    }

    constructor(context: Context, image: Int) : super(context, PreviewImageActivity::class.java) {
        putExtra("KEY_IMAGE", image)
    }

    constructor(
        context: Context,
        linkReferralCode: String?,
        enteredReferralCode: String?
    ) : super(context, MerchantCreateUsernameActivity::class.java) {
        // Both codes may be null; putExtra still stores each key, holding a null value.
        putExtra("LINK_REFERRAL_CODE", linkReferralCode)
        putExtra("ENTERED_REFERRAL_CODE", enteredReferralCode)
    }
}
