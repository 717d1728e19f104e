/*
 * Shows three ways to pick a business name during profile setup and moves on to the next setup
 * screen with the chosen way. The profile summary, register type, token and categories all come
 * from this fragment's arguments. They are read again on each access, then repacked into the next
 * fragment's arguments, and each choice ends with addToContainer. onViewCreated fills the header,
 * body and footer sections of a three-section layout and wires their clicks. It must run before
 * back handling, since it creates the lateinit confirmation dialog controller. The account-holder
 * option appears only when a name of at most 21 characters is available.
 */
package app.businessname

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.text.HtmlCompat
import app.business.registration.BusinessNameOption
import app.business.registration.BusinessProfileAction
import app.intent.AppNavigationIntent
import app.intent.HomeIntent
import app.intent.ManagementIntent
import app.management.ManagementSection
import app.merchant.model.BusinessProfileResponse
import app.payway.ui.PaymentViewModel
import app.businessprofile.BusinessProfileFragment
import app.text.stripZeroWidthSpaces
import app.ui.BaseFragment
import app.ui.helpers.ConfirmationDialogController
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import app.ui.binding.ThreeSectionBinding

/**
 * Open, with open navigation methods, so a subclass can change the next screens while back
 * handling and view setup stay final.
 */
open class BusinessNameOptionFragment : BaseFragment<PaymentViewModel>(PaymentViewModel::class, R.layout.fragment_business_name_option_setup) {

    /**
     * Cast from the arguments on every read; with no BUSINESS_PROFILE entry, or an entry of
     * another type, the cast throws.
     */
    val businessProfile: BusinessProfileResponse.BusinessProfileSummary
        get() = requireArguments().getParcelable<Parcelable>("BUSINESS_PROFILE") as BusinessProfileResponse.BusinessProfileSummary
    val registerType: BusinessProfileAction get() = requireArguments().getSerializable("REGISTER_TYPE") as BusinessProfileAction
    lateinit var binding: ThreeSectionBinding
    lateinit var confirmationDialogDelegate: ConfirmationDialogController

    /**
     * Only when this fragment is the last one in the parent manager does the register type decide.
     * Merchant registrations return the confirmation dialog's result. Adding a profile from a
     * task-root activity restarts the home and outlet management screens and returns true. Any
     * other case returns false so normal back runs. When this fragment is not the last one, true
     * is returned.
     */
    final override fun shouldInterceptBack(): Boolean {
        if (parentFragmentManager.fragments.last() == this) {
            if (registerType == BusinessProfileAction.INDIVIDUAL_MERCHANT || registerType == BusinessProfileAction.CORPORATE_MERCHANT) {
                return confirmationDialogDelegate.showDialog()
            } else if (registerType == BusinessProfileAction.ADD_BUSINESS_PROFILE) {
                if (requireActivity().isTaskRoot) {
                    requireActivity().apply {
                        // Both intents are started together, so the management screen opens over
                        // home and going back from it lands on home.
                        startActivities(
                            arrayOf(
                                HomeIntent(this, true),
                                ManagementIntent(this, ManagementSection.MANAGE_OUTLET)
                            )
                        )
                    }
                    return true
                }
            }
            return false
        }

        return true
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ThreeSectionBinding.bind(view)

        // Created on each view creation; shouldInterceptBack reads it, so a back press before this
        // assignment would find the lateinit field unset.
        confirmationDialogDelegate = ConfirmationDialogController(
            requireContext(),
            childFragmentManager,
            R.string.create_business_profile_confirmation_message,
            AppNavigationIntent(requireContext(), true)
        ).apply {
            positiveLabel = getString(R.string.action_confirm)
            negativeLabel = getString(R.string.action_cancel)
            confirmed = true
        }

        with(binding) {

            headerSection.apply {
                icon.setImageResource(R.drawable.ic_keyboard_filled)
                title.text = getString(R.string.title_use_preferred_business_name)
                // Only the suffix's first space-separated word is shown, with zero-width spaces
                // removed: a suffix of "Co Ltd" gives "Co". A null suffix passes null into the
                // format string.
                description.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.description_use_preferred_business_name,
                        businessProfile.businessSuffix?.split(" ")?.firstOrNull()?.stripZeroWidthSpaces()
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

                root.setOnClickListener {
                    navigateToPreferredBusinessName()
                }
            }

            bodySection.apply {
                icon.setImageResource(R.drawable.ic_official_doc_filled)
                title.text = getString(R.string.title_use_official_business_name)
                description.text = getString(R.string.description_use_official_business_name)
                root.setOnClickListener {
                    navigateToOfficialBusinessName()
                }
            }

            // Offer the account holder name only when it fits the business name limit
            val businessName = if (businessProfile.fullName.length <= 21) {
                // With a 30-character full name and an 8-character first name, the first name is
                // offered. If both exceed 21 characters the result is null and the footer is
                // hidden below.
                businessProfile.fullName
            } else if (businessProfile.accountHolderFirstname.length <= 21) {
                businessProfile.accountHolderFirstname
            } else {
                null
            }?.toString()

            with(footerSection) {
                if (businessName == null) {
                    root.hideWithFade()
                } else {
                    root.fadeIn()
                    icon.setImageResource(R.drawable.ic_user_filled)
                    title.text = getString(R.string.title_use_account_holder_as_business_name, businessName)
                    description.text = getString(R.string.description_use_account_holder_as_business_name)

                    // The listener captures this exact string and passes it on as the new business
                    // name.
                    root.setOnClickListener {
                        navigateWithAccountHolderName(businessName)
                    }
                }
            }
        }
    }

    /**
     * Next without a section picked: goes on with the first option, the preferred business name
     * (the header section's choice).
     */
    fun onNextClicked() = navigateToPreferredBusinessName()

    /** Goes on with the default choice, as onNextClicked. */
    fun proceed() = onNextClicked()

    /** A chosen name (the account holder's, from the footer section) goes on with that name. */
    fun onOptionSelected(name: String) = navigateWithAccountHolderName(name)

    /**
     * Builds BusinessNameSetupFragment2 by hand. The token read under BUSINESS_TOKEN is stored
     * under REGISTER_TOKEN, and categories are put only when present, so the target sees no key
     * rather than a null list.
     */
    open fun navigateToPreferredBusinessName() {
        val profile = businessProfile
        val businessOption = BusinessNameOption.USE_PREFERRED_BUSINESS_NAME
        val registerType = registerType
        val token = requireArguments().getString("BUSINESS_TOKEN")
        val categories = requireArguments().getParcelableArrayList<Parcelable>("BUSINESS_CATEGORIES")
        val targetFragment = BusinessNameSetupFragment2()
        // Both branches put the same keys; the second only adds them to a bundle the new fragment
        // already carries.
        if (targetFragment.arguments == null) {
            val bundle = Bundle()
            bundle.putParcelable("BUSINESS_PROFILE", profile)
            bundle.putSerializable("REGISTER_TYPE", registerType)
            bundle.putSerializable("BUSINESS_SETUP_TYPE", businessOption)
            bundle.putString("REGISTER_TOKEN", token)
            if (categories != null) {
                bundle.putParcelableArrayList("BUSINESS_CATEGORIES", categories)
            }
            targetFragment.arguments = bundle
        } else {
            targetFragment.arguments?.apply {
                putParcelable("BUSINESS_PROFILE", profile)
                putSerializable("REGISTER_TYPE", registerType)
                putSerializable("BUSINESS_SETUP_TYPE", businessOption)
                putString("REGISTER_TOKEN", token)
                if (categories != null) {
                    putParcelableArrayList("BUSINESS_CATEGORIES", categories)
                }
            }
        }
        addToContainer(targetFragment)
    }

    /**
     * Takes the same inputs as the preferred path but builds the next screen through the factory
     * with the official-name option.
     */
    open fun navigateToOfficialBusinessName() {
        addToContainer(
            BusinessNameSetupFragment.Companion.Factory.newInstance(
                businessProfile = businessProfile,
                businessSetupType = BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME,
                registerType = registerType,
                businessToken = requireArguments().getString("BUSINESS_TOKEN"),
                businessCategories = requireArguments().getParcelableArrayList("BUSINESS_CATEGORIES")
            )
        )
    }

    /**
     * The chosen name is set on a copy of the profile summary, and the next screen then depends on
     * the register type. Adding a profile goes to the business-profile screen with the token, or
     * an empty string when it is absent, and no categories. Other register types go to this
     * package's BusinessProfileFragment with the register type and categories but no token.
     */
    open fun navigateWithAccountHolderName(accountHolderName: String) {
        if (registerType == BusinessProfileAction.ADD_BUSINESS_PROFILE) {
            val profile = BusinessProfileResponse.BusinessProfileSummary.copy(businessProfile)
            profile.businessName = accountHolderName
            addToContainer(
                BusinessProfileFragment.newInstance(
                    businessProfile = profile,
                    businessSetupType = BusinessNameOption.USE_ACCOUNT_HOLDER,
                    token = requireArguments().getString("BUSINESS_TOKEN") ?: "",
                    comment = null,
                    documentFilePath = null,
                )

            )
        } else {
            val profile = BusinessProfileResponse.BusinessProfileSummary.copy(businessProfile)
            profile.businessName = accountHolderName
            addToContainer(
                app.businessname.BusinessProfileFragment.newInstance(
                    businessProfile = profile,
                    comment = null,
                    documentPath = null,
                    businessSetupType = BusinessNameOption.USE_ACCOUNT_HOLDER,
                    registerType = registerType,
                    businessCategories = requireArguments().getParcelableArrayList("BUSINESS_CATEGORIES")
                )
            )
        }
    }
}
