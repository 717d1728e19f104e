/*
 * Builds intents for BusinessProfileDetailsActivity that carry a business profile summary, and
 * reads that summary back from a received intent through two equal properties.
 */
package app.intent

import android.content.Context
import android.content.Intent
import com.daltabex.payway.feature.profile.activity.BusinessProfileDetailsActivity
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary

class BusinessProfileDetailsIntent : Intent {
    constructor(context: Context, businessProfileSummary: BusinessProfileSummary, clearTask: Boolean) : super(
        context,
        BusinessProfileDetailsActivity::class.java
    ) {
        putExtra("KEY_BUSINESS_PROFILE_SUMMARY", businessProfileSummary)
        if (clearTask) {
            // Only CLEAR_TOP is set, and it replaces any other flags; no task-level flag is added.
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * Sets no component; the intent carries only the summary extra.
     */
    constructor(businessProfile: BusinessProfileSummary?) {
        putExtra("KEY_BUSINESS_PROFILE_SUMMARY", businessProfile)
    }

    constructor(intent: Intent?) : super(intent)

    val businessProfileSummary: BusinessProfileSummary
        get() {
            // A null extras bundle or a missing key makes the non-null cast throw.
            return extras?.get("KEY_BUSINESS_PROFILE_SUMMARY") as BusinessProfileSummary
        }

    /** The same summary, under the name result readers use. */
    val businessProfile: BusinessProfileSummary
        get() = businessProfileSummary
}
