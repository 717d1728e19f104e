/*
 * Chooses and builds the fragment for the business-name step from the SCREEN extra.
 * CREATE_NEW_BUSINESS goes to BusinessNameSetupFragment through its factory, and every other
 * screen value goes to MaskedDetailFragment with a hand-built bundle. Both paths read the business
 * profile summary and the register type from the intent, and both fix the setup option to
 * USE_OFFICIAL_BUSINESS_NAME. The class does not override isInteractive, so it keeps the
 * FragmentHostActivity default.
 */
package com.daltabex.payway.feature.registration.merchant

import android.os.Bundle
import android.os.Parcelable
import app.business.registration.BusinessNameOption
import app.business.registration.BusinessProfileAction
import app.businessname.BusinessNameSetupFragment
import app.businessprofile.MaskedDetailFragment
import app.intent.BusinessNameOptionSetupIntent
import app.intent.OfficialBusinessNameSetupIntent
import app.merchant.model.BusinessProfileResponse
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class OfficialBusinessNameSetupActivity : FragmentHostActivity() {

    override fun createFragment(): BaseFragment<*> {
        val intent: OfficialBusinessNameSetupIntent = OfficialBusinessNameSetupIntent(intent)
        // SCREEN is required. If the extra is missing, the cast of null to the non-null enum type
        // throws before any fragment is built.
        val businessNameScreen = intent.getSerializableExtra("SCREEN") as BusinessNameOptionSetupIntent.BusinessNameScreen

        return when (businessNameScreen) {
            BusinessNameOptionSetupIntent.BusinessNameScreen.CREATE_NEW_BUSINESS -> {
                // The profile summary is required on this path too. The cast throws if the extra
                // is absent or of another Parcelable type.
                val businessProfile = intent.getParcelableExtra<Parcelable>("KEY_BUSINESS_PROFILE_SUMMARY") as BusinessProfileResponse.BusinessProfileSummary
                val businessSetupType = BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME
                val businessRegistrationType = intent.getSerializableExtra("REGISTER_TYPE") as BusinessProfileAction
                // The token and category list are forwarded exactly as read, and either may be
                // null if its extra is missing.
                BusinessNameSetupFragment.Companion.Factory.newInstance(
                    businessProfile,
                    businessSetupType,
                    businessRegistrationType,
                    intent.getStringExtra("BUSINESS_TOKEN"),
                    intent.getParcelableArrayListExtra("BUSINESS_CATEGORIES")
                )
            }
            else -> {
                // This path reads the same profile extra but stores it under ARG_BUSINESS_PROFILE.
                // The register type keeps the key REGISTER_TYPE.
                val businessProfile = intent.getParcelableExtra<Parcelable>("KEY_BUSINESS_PROFILE_SUMMARY") as BusinessProfileResponse.BusinessProfileSummary
                val registerType = intent.getSerializableExtra("REGISTER_TYPE") as BusinessProfileAction
                val businessSetupType = BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME
                val fragment = MaskedDetailFragment()
                // Both branches store the same three entries, so an existing bundle simply has
                // those keys overwritten.
                if (fragment.arguments == null) {
                    val bundle = Bundle()
                    bundle.putParcelable("ARG_BUSINESS_PROFILE", businessProfile)
                    bundle.putSerializable("REGISTER_TYPE", registerType)
                    bundle.putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
                    fragment.arguments = bundle
                } else {
                    val arguments = fragment.arguments
                    if (arguments != null) {
                        arguments.putParcelable("ARG_BUSINESS_PROFILE", businessProfile)
                        arguments.putSerializable("REGISTER_TYPE", registerType)
                        arguments.putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
                    }
                }
                fragment
            }
        }
    }

}
