/*
 * Routes the outcomes of a business-profile switch back to the home fragment. Selecting a profile
 * does nothing, cancelling shows the merchant-terminated error, and a blocked switch opens outlet
 * management.
 */
package com.daltabex.payway.feature.home

import app.intent.ManagementIntent
import app.management.ManagementSection
import app.merchant.model.BusinessProfileResponse

class BusinessProfileSwitchListener(
    val host: HomeFragment
) : SwitchBusinessProfileDelegate.BusinessProfileListener {

    override fun onProfileSelected(businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary) = Unit

    override fun onSwitchCancelled() = host.showMerchantTerminatedError()

    override fun onSwitchBlocked() =
        host.startActivity(ManagementIntent(host.requireContext(), ManagementSection.MANAGE_OUTLET))
}
