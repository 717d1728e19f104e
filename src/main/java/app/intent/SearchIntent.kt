/*
 * Builds intents for the search screen, choosing outlet, cashier or transaction search through the
 * SEARCH_SCREEN extra.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import com.daltabex.payway.feature.management.outlet.activity.SearchActivity

class SearchIntent : Intent {

    enum class SearchScreen {
        OUTLET,
        CASHIER,
        TRANSACTION
    }

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, screen: SearchScreen, businessProfileSummary: BusinessProfileSummary) : super(
        context,
        SearchActivity::class.java
    ) {
        putExtra("SEARCH_SCREEN", screen)
        putExtra("KEY_BUSINESS_PROFILE_SUMMARY", businessProfileSummary)
    }

    /**
     * Leaves out the business profile summary, so the screen receives only the search mode.
     */
    constructor(context: Context, screen: SearchScreen) : super(context, SearchActivity::class.java) {
        putExtra("SEARCH_SCREEN", screen)
    }
}
