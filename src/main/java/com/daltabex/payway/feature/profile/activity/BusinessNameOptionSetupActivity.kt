/*
 * Hosts one of two business name screens, chosen by the BUSINESS_NAME_SETUP_SCREEN extra of the
 * launching intent. Creating a new business passes the profile summary, register type, business
 * token and optional categories to BusinessNameOptionFragment. Renaming passes only the profile
 * summary to BusinessNameFragment. The screen counts as a home screen, and whether it is
 * interactive follows the session state.
 */
package com.daltabex.payway.feature.profile.activity

import android.os.Bundle
import android.os.Parcelable
import app.businessname.BusinessNameOptionFragment
import app.businessprofile.BusinessNameFragment
import app.notifications.host.FragmentHostActivity
import app.intent.BusinessNameOptionSetupIntent
import app.intent.BusinessNameOptionSetupIntent.BusinessNameScreen
import app.business.registration.BusinessProfileAction
import app.ui.BaseFragment

class BusinessNameOptionSetupActivity : FragmentHostActivity() {
    /**
     * Interactive only while session().state is non-null, so the answer can change between calls.
     */
    override fun isInteractive(): Boolean = session().state != null

    override val isHomeScreen: Boolean get() = true

    override fun createFragment(): BaseFragment<*> {
        val setupIntent = BusinessNameOptionSetupIntent(intent)
        // The extra must be present and be a BusinessNameScreen, or the cast throws; the when
        // covers both values, so it needs no else branch.
        return when (setupIntent.getSerializableExtra("BUSINESS_NAME_SETUP_SCREEN") as BusinessNameScreen) {
            BusinessNameScreen.CREATE_NEW_BUSINESS -> {
                val businessProfile = setupIntent.businessProfileSummary
                // REGISTER_TYPE must hold a BusinessProfileAction, or the cast throws.
                val type = setupIntent.getSerializableExtra("REGISTER_TYPE") as BusinessProfileAction
                val businessToken = setupIntent.getStringExtra("BUSINESS_TOKEN")
                // Categories may be null; the key is then left out of the arguments instead of
                // being stored as null.
                val categories = setupIntent.getParcelableArrayListExtra<Parcelable>("BUSINESS_CATEGORIES")
                BusinessNameOptionFragment()
                    .apply {
                        if (arguments == null) {
                            arguments = Bundle().apply {
                                putParcelable("BUSINESS_PROFILE", businessProfile)
                                putSerializable("REGISTER_TYPE", type)
                                putString("BUSINESS_TOKEN", businessToken)
                                categories?.let { putParcelableArrayList("BUSINESS_CATEGORIES", it) }
                            }
                        } else {
                            arguments?.apply {
                                putParcelable("BUSINESS_PROFILE", businessProfile)
                                putSerializable("REGISTER_TYPE", type)
                                putString("BUSINESS_TOKEN", businessToken)
                                categories?.let { putParcelableArrayList("BUSINESS_CATEGORIES", it) }
                            }
                        }
                    }
            }
            BusinessNameScreen.CHANGE_BUSINESS_NAME -> {
                val businessProfile = setupIntent.businessProfileSummary
                // Renaming needs only the profile summary, with no token, type or categories.
                BusinessNameFragment()
                    .apply {
                        if (arguments == null) {
                            arguments = Bundle().apply {
                                putParcelable("BUSINESS_PROFILE", businessProfile)
                            }
                        } else {
                            arguments?.apply {
                                putParcelable("BUSINESS_PROFILE", businessProfile)
                            }
                        }
                    }
            }
        }
    }
}
