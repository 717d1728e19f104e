/*
 * Hosts the QR request screen, which reports itself as a home screen and as non-interactive.
 * createFragment needs a business profile summary in the intent. It passes that summary to
 * RequestAbaQrFragment, plus an outlet summary when the intent carries one.
 */
package com.daltabex.payway.feature.management.outlet.activity

import android.os.Bundle
import android.os.Parcelable
import app.ui.BaseFragment
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.OutletSummary
import app.notifications.host.FragmentHostActivity
import app.intent.RequestAbaQrIntent
import app.cashback.ui3.RequestAbaQrFragment

class RequestAbaQrActivity : FragmentHostActivity() {

    override val isHomeScreen: Boolean
        get() = true

    override fun createFragment(): BaseFragment<*> {
        val intent = RequestAbaQrIntent(intent)
        // The cast is non-nullable, so a missing summary extra throws here before any fragment is
        // built. The outlet summary, by contrast, may be absent.
        val businessProfileSummary = intent.getParcelableExtra<Parcelable>("KEY_BUSINESS_PROFILE_SUMMARY")
                as BusinessProfileResponse.BusinessProfileSummary
        val outletSummary = intent.getParcelableExtra<OutletSummary>("KEY_OUTLET_SUMMARY")
        val fragment = RequestAbaQrFragment()
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                // The outlet key is written only when an outlet summary was given. Without one,
                // the bundle simply lacks OUTLET_SUMMARY; no null entry is stored.
                if (outletSummary != null) {
                    putParcelable("OUTLET_SUMMARY", outletSummary)
                }
                putParcelable("BUSINESS_PROFILE_SUMMARY", businessProfileSummary)
            }
        } else {
            fragment.arguments?.apply {
                if (outletSummary != null) {
                    putParcelable("OUTLET_SUMMARY", outletSummary)
                }
                putParcelable("BUSINESS_PROFILE_SUMMARY", businessProfileSummary)
            }
        }
        return fragment
    }

    override fun isInteractive(): Boolean = false
}
