/*
 * Drives the business name change flow on top of BusinessNameOptionFragment. It marks its own
 * arguments with the BUSINESS_NAME_CHANGE register type and routes each of the three name choices
 * to its next screen. Each route reads the base fragment's business profile and builds a new
 * fragment. It fills that fragment's argument bundle, creating one if none exists, and hands the
 * fragment to addToContainer. The official and preferred routes go to separate forms, while the
 * account holder route goes straight to review.
 */
package app.businessprofile

import android.os.Bundle
import app.business.registration.BusinessNameOption
import app.business.registration.BusinessProfileAction
import app.businessname.BusinessNameOptionFragment

class BusinessNameFragment : BusinessNameOptionFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, and either branch ends with REGISTER_TYPE set to
        // BUSINESS_NAME_CHANGE, replacing any value a caller put in the bundle.
        if (arguments == null) {
            val bundle = Bundle()
            bundle.putSerializable(
                "REGISTER_TYPE",
                BusinessProfileAction.BUSINESS_NAME_CHANGE,
            )
            arguments = bundle
        } else {
            arguments?.putSerializable(
                "REGISTER_TYPE",
                BusinessProfileAction.BUSINESS_NAME_CHANGE,
            )
        }
    }

    /**
     * The official name goes to the name and proof-document form with the register type. The
     * profile goes under "ARG_BUSINESS_PROFILE", unlike the "BUSINESS_PROFILE" key the other
     * destinations use.
     */
    override fun navigateToOfficialBusinessName() {
        val businessProfile = businessProfile
        val registerType = registerType
        val businessSetupType = BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME
        val fragment = MaskedDetailFragment()
        // A fresh MaskedDetailFragment normally has no arguments, so the first branch builds the
        // bundle; the second writes the same three entries into an existing one.
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putParcelable("ARG_BUSINESS_PROFILE", businessProfile)
            bundle.putSerializable("REGISTER_TYPE", registerType)
            bundle.putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
            fragment.arguments = bundle
        } else {
            fragment.arguments?.apply {
                putParcelable("ARG_BUSINESS_PROFILE", businessProfile)
                putSerializable("REGISTER_TYPE", registerType)
                putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
            }
        }
        addToContainer(fragment)
    }

    override fun navigateToPreferredBusinessName() {
        val businessProfile = businessProfile
        val businessSetupType = BusinessNameOption.USE_PREFERRED_BUSINESS_NAME
        // The preferred name form gets only the profile and the setup option, with no register
        // type.
        val fragment = PinUpdateFragment()
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putParcelable("BUSINESS_PROFILE", businessProfile)
            bundle.putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
            fragment.arguments = bundle
        } else {
            fragment.arguments?.apply {
                putParcelable("BUSINESS_PROFILE", businessProfile)
                putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
            }
        }
        addToContainer(fragment)
    }

    /**
     * The account holder name goes to review as the third argument. The last two arguments stay null.
     */
    override fun navigateWithAccountHolderName(accountHolderName: String) {
        addToContainer(
            ReviewBusinessProfileSetupFragment.Factory.newInstance(
                businessProfile,
                BusinessNameOption.USE_ACCOUNT_HOLDER,
                accountHolderName,
                null,
                null,
            ),
        )
    }
}
