/*
 * Builds intents that open ManagementActivity on a ManagementSection stored under SCREEN, and
 * wraps received intents so their flags can be read back as properties.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.management.ManagementSection
import app.transaction.TransactionFilter
import com.daltabex.payway.feature.management.outlet.activity.ManagementActivity

class ManagementIntent : Intent {

    constructor(intent: Intent) : super(intent)

    /**
     * A call passing only context and type lands here, since Kotlin prefers the overload needing
     * no default arguments, so the join-cashback extra is never set.
     */
    constructor(context: Context, type: ManagementSection) : super(context, ManagementActivity::class.java) {
        putExtra("SCREEN", type)
        putExtra("OPEN_FROM_NOTIFICATION", false)
    }

    /**
     * Always marks join cashback as required; BUSINESS_ID is added only when businessId is
     * non-null.
     */
    constructor(context: Context, type: ManagementSection, businessId: String? = null, openFromNotification: Boolean = false) : super(context, ManagementActivity::class.java) {
        putExtra("SCREEN", type)
        putExtra("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK", true)
        businessId?.let { putExtra("BUSINESS_ID", it) }
        putExtra("OPEN_FROM_NOTIFICATION", openFromNotification)
    }

    constructor(context: Context, type: ManagementSection, businessId: String, transactionFilter: TransactionFilter) : super(context, ManagementActivity::class.java) {
        putExtra("SCREEN", type)
        putExtra("BUSINESS_ID", businessId)
        putExtra("TRANSACTION_FILTER", transactionFilter)
        // Assigning replaces any existing flags rather than adding to them.
        flags = FLAG_ACTIVITY_CLEAR_TOP
    }

    // Read when the instance is created, so only meaningful when wrapping a received intent
    val openFromNotification: Boolean = getBooleanExtra("OPEN_FROM_NOTIFICATION", false)

    /**
     * False when the extra is absent.
     */
    val joinCashbackRequired = getBooleanExtra("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK", false)
}
