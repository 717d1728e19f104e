/*
 * Builds intents for AddCashierActivity. One form opens the screen with the outlet, the business
 * profile and the screen that triggered it. Another copies an existing intent and adds the chosen
 * cashier.
 */
package app.intent

import android.content.Context
import android.content.Intent
import com.daltabex.payway.feature.management.cashier.activity.AddCashierActivity
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.OutletSummary
import app.merchant.model.UserSummary
import app.merchant.model.User

/**
 * Navigate to [AddCashierActivity].
 */
class AddCashierIntent : Intent {
    /**
     * Stored under KEY_TRIGGER_FROM as a Serializable extra, since Kotlin enums are Serializable.
     */
    enum class CashierTriggerSource {
        CASHIER_LIST, EDIT_OUTLET, CREATE_OUTLET
    }

    constructor(
        context: Context?,
        triggerFrom: CashierTriggerSource,
        outlet: OutletSummary?,
        businessProfile: BusinessProfileSummary?
    ) : super(context, AddCashierActivity::class.java) {
        putExtra("KEY_OUTLET", outlet)
        putExtra("KEY_TRIGGER_FROM", triggerFrom)
        putExtra("KEY_BUSINESS_PROFILE", businessProfile)
    }

    /**
     * Copies the given intent's action, component and extras, then overwrites KEY_CASHIER and
     * KEY_BUSINESS_PROFILE if they were already present.
     */
    constructor(
        intent: Intent?,
        user: User?,
        businessProfile: BusinessProfileSummary?
    ) : super(intent) {
        putExtra("KEY_CASHIER", user)
        putExtra("KEY_BUSINESS_PROFILE", businessProfile)
    }

    constructor(intent: Intent?) : super(intent)
}
