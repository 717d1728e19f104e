/*
 * Builds intents for the ABA QR request screen with a business profile summary and, optionally, an
 * outlet summary.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.OutletSummary
import com.daltabex.payway.feature.management.outlet.activity.RequestAbaQrActivity

class RequestAbaQrIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, businessProfileSummary: BusinessProfileSummary) : super(context, RequestAbaQrActivity::class.java) {
        putExtra("KEY_BUSINESS_PROFILE_SUMMARY", businessProfileSummary)
    }

    /**
     * Delegates to the constructor above for the summary, then adds the outlet under
     * KEY_OUTLET_SUMMARY.
     */
    constructor(context: Context, businessProfileSummary: BusinessProfileSummary, outletSummary: OutletSummary) : this(context, businessProfileSummary) {
        putExtra("KEY_BUSINESS_PROFILE_SUMMARY", businessProfileSummary)
        putExtra("KEY_OUTLET_SUMMARY", outletSummary)
    }
}
