/*
 * Builds intents for AddOutletActivity from a business profile summary, or copies a received
 * intent and adds an outlet id or a summary to it.
 */
package app.intent

import android.content.Context
import android.content.Intent
import com.daltabex.payway.feature.management.outlet.activity.AddOutletActivity
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary

/**
 * Navigate to [AddOutletActivity].
 */
class AddOutletIntent : Intent {
    constructor(intent: Intent?) : super(intent)
    /**
     * A null summary still writes the key, with a null value.
     */
    constructor(context: Context?, businessProfile: BusinessProfileSummary?) : super(
        context,
        AddOutletActivity::class.java
    ) {
        putExtra(
            "KEY_BUSINESS_PROFILE_SUMMARY",
            businessProfile
        )
    }

    /**
     * Copies [intent] and adds the outlet id.
     */
    constructor(intent: Intent?, outletId: String?) : super(intent) {
        putExtra("OUTLET_ID", outletId)
    }

    /**
     * Copies [intent] and adds the business profile summary.
     */
    constructor(intent: Intent?, businessProfile: BusinessProfileSummary?) : super(intent) {
        // Uses the same key as the launching constructor, so this replaces any summary already in
        // the copy.
        putExtra("KEY_BUSINESS_PROFILE_SUMMARY", businessProfile)
    }
}
