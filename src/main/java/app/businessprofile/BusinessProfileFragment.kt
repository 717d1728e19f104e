/*
 * Runs the create-business screen on top of the shared business profile fragment, tags its
 * arguments with ADD_BUSINESS_PROFILE and titles the toolbar for a new business.
 * Factory.newInstance packs the profile, setup option, token, comment and document path into the
 * arguments. The submit methods read TOKEN, COMMENT and ARG_DOCUMENT_FILE_PATH back when they send
 * the form to the view model. Neither submit sends anything until the base fragment has a
 * location. On back, a screen at the root of its task launches home with outlet management on top
 * instead of just closing.
 */
package app.businessprofile

import android.os.Bundle
import android.view.View
import app.business.registration.BusinessNameOption
import app.business.registration.BusinessProfileAction
import app.businessname.BusinessProfileFragment as BaseBusinessProfileFragment
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.cashier.ui.getTrimmedEditText
import app.intent.HomeIntent
import app.intent.ManagementIntent
import app.management.ManagementSection
import com.daltabex.payway.R

class BusinessProfileFragment : BaseBusinessProfileFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either branch leaves REGISTER_TYPE as ADD_BUSINESS_PROFILE and overwrites any caller
        // value, because it is written after super.onCreate.
        if (arguments == null) {
            val bundle = Bundle()
            bundle.putSerializable(
                "REGISTER_TYPE",
                BusinessProfileAction.ADD_BUSINESS_PROFILE,
            )
            arguments = bundle
        } else {
            arguments?.putSerializable(
                "REGISTER_TYPE",
                BusinessProfileAction.ADD_BUSINESS_PROFILE,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(R.string.create_new_business)
    }

    override fun submitNewProfile() {
        val latLng = getLatLng()
        // With no location picked, the request is skipped and nothing is shown to the user here.
        if (latLng != null) {
            val binding = getBinding()
            // A missing category becomes an empty id and a missing TOKEN becomes an empty string;
            // the last flag is true only for the account holder setup option.
            getViewModel2().createBusinessProfile(
                selectedCategory?.id.orEmpty(),
                getBusinessName().toString(),
                binding.edtAddress.getTrimmedEditText(),
                binding.editTextCity.getTrimmedEditText(),
                latLng.latitude,
                latLng.longitude,
                businessLogoPath,
                requireArguments().getString("TOKEN").orEmpty(),
                getBusinessSetupType() == BusinessNameOption.USE_ACCOUNT_HOLDER,
            )
        }
    }

    override fun submitUpdateProfile() {
        val latLng = getLatLng()
        if (latLng != null) {
            // Unlike create, this also forwards the document path and comment, which stay null
            // when their keys are absent, and it passes the document path before the logo path.
            getViewModel2().updateBusinessProfile(
                selectedCategory?.id.orEmpty(),
                getBusinessName().toString(),
                getBinding().edtAddress.getTrimmedEditText(),
                getBinding().editTextCity.getTrimmedEditText(),
                latLng.latitude,
                latLng.longitude,
                requireArguments().getString("ARG_DOCUMENT_FILE_PATH"),
                businessLogoPath,
                requireArguments().getString("COMMENT"),
                requireArguments().getString("TOKEN").orEmpty(),
            )
        }
    }

    /**
     * If this is the root task, open home and outlet management. Otherwise, pop stack.
     */
    override fun shouldInterceptBack(): Boolean {
        val status: Boolean
        if (requireActivity().isTaskRoot) {
            val activity = requireActivity()
            // The activities stack in array order, so management shows first and back from it
            // lands on home; true reports the back press as handled.
            activity.startActivities(
                arrayOf(
                    HomeIntent(activity, true),
                    ManagementIntent(activity, ManagementSection.MANAGE_OUTLET),
                ),
            )
            status = true
        } else {
            status = popSelfIfTop()
        }
        return status
    }

    companion object Factory {
        fun newInstance(
            businessProfile: BusinessProfileSummary?,
            businessSetupType: BusinessNameOption,
            token: String?,
            comment: String?,
            documentFilePath: String?,
        ): BusinessProfileFragment {
            val fragment = BusinessProfileFragment()
            // Null values are still stored under their keys; the submit methods read them back
            // with getString, and only TOKEN is turned into an empty string there.
            if (fragment.arguments == null) {
                val bundle = Bundle()
                bundle.putParcelable("BUSINESS_PROFILE", businessProfile)
                bundle.putString("TOKEN", token)
                bundle.putString("COMMENT", comment)
                bundle.putString("ARG_DOCUMENT_FILE_PATH", documentFilePath)
                bundle.putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
                fragment.arguments = bundle
            } else {
                fragment.arguments?.apply {
                    putParcelable("BUSINESS_PROFILE", businessProfile)
                    putString("TOKEN", token)
                    putString("COMMENT", comment)
                    putString("ARG_DOCUMENT_FILE_PATH", documentFilePath)
                    putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
                }
            }
            return fragment
        }
    }
}

// Accessor-style names the submit calls use for the base fragment's properties and view model.
private fun BaseBusinessProfileFragment.getLatLng() = latLng
private fun BaseBusinessProfileFragment.getBinding() = binding
private fun BaseBusinessProfileFragment.getBusinessName() = businessName
private fun BaseBusinessProfileFragment.getBusinessSetupType() = businessSetupType
private fun BaseBusinessProfileFragment.getViewModel2() = viewModel
