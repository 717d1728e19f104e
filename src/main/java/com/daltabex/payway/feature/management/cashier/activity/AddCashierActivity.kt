/*
 * Hosts the add-cashier screen. It reads the trigger source, an optional outlet and the business
 * profile summary from the launching intent's KEY_ extras. It then hands them to a new
 * AddCashierFragment as ARG_ arguments.
 */
package com.daltabex.payway.feature.management.cashier.activity

import app.cashback.ui2.AddCashierFragment
import android.os.Bundle
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.OutletSummary
import app.notifications.host.FragmentHostActivity
import app.intent.AddCashierIntent
import app.ui.BaseFragment

class AddCashierActivity : FragmentHostActivity() {

    override fun createFragment(): BaseFragment<*> {
        val intent = AddCashierIntent(intent)
        // These are hard casts: a launch missing the trigger source or business summary throws
        // here, while the outlet may be null.
        val triggerFrom = intent.getSerializableExtra("KEY_TRIGGER_FROM") as AddCashierIntent.CashierTriggerSource
        val outlet = intent.getParcelableExtra<OutletSummary?>("KEY_OUTLET")
        val businessSummary = intent.extras?.get("KEY_BUSINESS_PROFILE") as BusinessProfileResponse.BusinessProfileSummary
        val fragment = AddCashierFragment()
        // A newly constructed fragment has no arguments, so the first branch runs; the else merges
        // into an existing bundle.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putSerializable("ARG_TRIGGER_FROM", triggerFrom)
                putParcelable("ARG_OUTLET", outlet)
                putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", businessSummary)
            }
        } else {
            fragment.arguments?.apply {
                putSerializable("ARG_TRIGGER_FROM", triggerFrom)
                putParcelable("ARG_OUTLET", outlet)
                putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", businessSummary)
            }
        }
        return fragment
    }

}
