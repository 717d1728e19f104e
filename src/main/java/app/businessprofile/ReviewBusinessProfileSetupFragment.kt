/*
 * Shows a review screen for a business-profile change: the current name, the new name, the
 * category and a logo. The user can swap the logo through an image picker and change the category
 * through a child dialog before submitting. `newInstance` packs the inputs into the arguments
 * bundle. `onCreate` reads the session account and the profile summary from it, and
 * `onViewCreated` builds the bindings by hand and fills the views. Category picks and image
 * results then mutate the shared fields `currentBusinessProfile`, `selectedBusinessCategory` and
 * `documentFilePath`, while `PinResultHandler` observes the view model state.
 */
package app.businessprofile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.ui.widget.UserProfileView
import com.google.android.material.textview.MaterialTextView
import app.ui.BaseFragment
import app.payway.ui.PaymentViewModel
import app.business.registration.BusinessNameOption
import app.dialog.fragments.MessageDialogFragment
import app.ui.category.CategoryAdapter
import app.ui.category.CategorySelectionFragment
import app.ui.category.ArgsBundleWriter
import app.ui.category.CategorySelectionFragment.CategoryListener as OnCategoryClickListener
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.BusinessCategory
import app.merchant.model.MerchantProfileResponse
import app.scanner.ClickActionListener
import app.ui.binding.FragmentReviewBusinessAndOutletSetupBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.ReviewBusinessInfoBinding
import app.ui.binding.ToolbarBinding
import views.ViewFinder as ViewLookup
import app.cashier.ui.ImagePicker as ImageChooserDelegate
import crop.UCropOptions
import app.cashier.dialog.PinDialogLauncher
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.setVerticalMargins
import java.io.File

/**
 * Review fragment bound to `PaymentViewModel`; its layout must have a `FrameLayout` root, because
 * `onViewCreated` casts the root view to one.
 */
class ReviewBusinessProfileSetupFragment : BaseFragment<PaymentViewModel>(
        PaymentViewModel::class,
        R.layout.fragment_review_business_and_outlet_setup
) {

    /**
     * Assigned in `onViewCreated`; `onActivityResult` and the category listener read it, so they
     * must not run before the view exists.
     */
    lateinit var binding: FragmentReviewBusinessAndOutletSetupBinding

    /**
     * Created in `onViewCreated` after `super`; `onActivityResult` forwards every result to it and
     * lets it decide whether the request is its own.
     */
    lateinit var imageChooserDialogDelegate: ImageChooserDelegate

    override val screenName: String get() = "ReviewBusinessProfileSetupFragment"

    override fun shouldInterceptBack(): Boolean = popSelfIfTop()

    /**
     * Re-read from the arguments on every access rather than cached; the cast fails if
     * `BUSINESS_SETUP_TYPE` is absent, which `newInstance` rules out by always writing it.
     */
    val businessSetupType: BusinessNameOption
        get() = requireArguments().getSerializable(BUSINESS_SETUP_TYPE) as BusinessNameOption

    /**
     * Filled in `onCreate` from the session; `onViewCreated` reads the user's full name from it
     * for the subtitle.
     */
    lateinit var account: MerchantProfileResponse

    /**
     * Parsed from the arguments in `onCreate`; a category pick later overwrites its
     * `businessCategory` and `businessCategoryId` in place.
     */
    lateinit var currentBusinessProfile: BusinessProfileSummary

    /**
     * Seeded in `onCreate` from the profile summary and replaced on each category pick; it is also
     * passed to the category dialog as the current choice.
     */
    lateinit var selectedBusinessCategory: BusinessCategory

    /**
     * Stays null until the image picker returns a file; `onActivityResult` is the only place here
     * that sets it.
     */
    var documentFilePath: String? = null

    /**
     * Built in `onViewCreated` on the child fragment manager, so its dialogs belong to this
     * fragment.
     */
    lateinit var pinDialogLauncher: PinDialogLauncher

    /** The same PIN dialog launcher, under the name the result handler uses. */
    val pinDialogController: PinDialogLauncher get() = pinDialogLauncher

    /**
     * Same instance as `viewModel`; `onViewCreated` observes its `state`.
     */
    val viewModel2: PaymentViewModel get() = viewModel

    /** The screen's view model, for the PIN step (BusinessProfileCallback kind 5). */
    fun requireViewModel(): PaymentViewModel = viewModel

    /** The business-name option this review was opened for (BUSINESS_SETUP_TYPE). */
    fun selectedOption(): BusinessNameOption = businessSetupType

    /**
     * The form part the proof document (DOCUMENT_FILE_PATH) is uploaded as: documents go up as
     * "banner", as in the other business forms.
     */
    val documentType: String get() = "banner"

    /**
     * Shows a message dialog as a child of this fragment; the text goes under "content" and the
     * code under "ERROR_CODE". `onLoadFailed` uses it when categories cannot be loaded.
     */
    fun showErrorDialog(message: String, errorCode: String?) {
        val dialog = MessageDialogFragment()
        // A new bundle is made only when the dialog has none; otherwise both keys are written into
        // the existing bundle and any other entries are kept.
        if (dialog.arguments == null) {
            dialog.arguments = Bundle().apply {
                putString("content", message)
                putString("ERROR_CODE", errorCode)
            }
        } else {
            dialog.arguments?.apply {
                putString("content", message)
                putString("ERROR_CODE", errorCode)
            }
        }
        dialog.show(childFragmentManager)
    }

    /**
     * `super` runs first, then the picker delegate; the callback below runs with the chosen image
     * file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        imageChooserDialogDelegate.onActivityResult(requestCode, resultCode, data, requireActivity()) { imageFile ->
            imageFile.absolutePath?.let { filePath ->
                documentFilePath = filePath
                binding.contentPanel.profileView.loadImage(File(filePath))
            }
        }

    }

    /**
     * Loads the state the view setup depends on, so `onViewCreated` can read `account`,
     * `currentBusinessProfile` and `selectedBusinessCategory` without checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // `requireNotNull` throws `IllegalArgumentException` when the session has no state, so the
        // screen cannot open without an account.
        account = requireNotNull(this.session.state)

        // The summary comes from the arguments; a null category id or name becomes an empty string
        // in `selectedBusinessCategory`.
        currentBusinessProfile = (requireArguments().get(CURRENT_BUSINESS_PROFILE) as BusinessProfileSummary).apply {
            selectedBusinessCategory = BusinessCategory(
                    businessCategoryId ?: "",
                    businessCategory ?: ""
            )
        }

    }

    /**
     * Builds the bindings by looking up each view; a lookup that returns null throws at once,
     * naming the missing resource.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolves the layout's views by hand; a missing view fails with its resource name.
        fun missingView(root: View, id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // This result is discarded; the lookup only makes a layout without this view fail here.
        ViewLookup.findChildViewById<FrameLayout>(view, R.id.btnContainer)
                ?: missingView(view, R.id.btnContainer)
        val btnSubmit = ViewLookup.findChildViewById<Button>(view, R.id.btnSubmit)
                ?: missingView(view, R.id.btnSubmit)
        val businessInfo = ViewLookup.findChildViewById<View>(view, R.id.businessInfo)
                ?: missingView(view, R.id.businessInfo)
        ViewLookup.findChildViewById<TextView>(businessInfo, R.id.LabelCategory)
                ?: missingView(businessInfo, R.id.LabelCategory)
        val labelCurrentName = ViewLookup.findChildViewById<TextView>(businessInfo, R.id.LabelCurrentName)
                ?: missingView(businessInfo, R.id.LabelCurrentName)
        ViewLookup.findChildViewById<TextView>(businessInfo, R.id.LabelNewName)
                ?: missingView(businessInfo, R.id.LabelNewName)
        val businessInfoHeader = ViewLookup.findChildViewById<Group>(businessInfo, R.id.businessInfoHeader)
                ?: missingView(businessInfo, R.id.businessInfoHeader)
        val imgEditCategory = ViewLookup.findChildViewById<AppCompatImageView>(businessInfo, R.id.imgEditCategory)
                ?: missingView(businessInfo, R.id.imgEditCategory)
        val txtCategory = ViewLookup.findChildViewById<TextView>(businessInfo, R.id.txtCategory)
                ?: missingView(businessInfo, R.id.txtCategory)
        val txtCurrentName = ViewLookup.findChildViewById<TextView>(businessInfo, R.id.txtCurrentName)
                ?: missingView(businessInfo, R.id.txtCurrentName)
        ViewLookup.findChildViewById<MaterialTextView>(businessInfo, R.id.txtInfo)
                ?: missingView(businessInfo, R.id.txtInfo)
        val txtNewName = ViewLookup.findChildViewById<TextView>(businessInfo, R.id.txtNewName)
                ?: missingView(businessInfo, R.id.txtNewName)
        ViewLookup.findChildViewById<MaterialTextView>(businessInfo, R.id.txtTitle)
                ?: missingView(businessInfo, R.id.txtTitle)
        val viewBusinessLogo = ViewLookup.findChildViewById<UserProfileView>(businessInfo, R.id.viewBusinessLogo)
                ?: missingView(businessInfo, R.id.viewBusinessLogo)
        ViewLookup.findChildViewById<View>(businessInfo, R.id.viewSeparator1)
                ?: missingView(businessInfo, R.id.viewSeparator1)
        ViewLookup.findChildViewById<View>(businessInfo, R.id.viewSeparator2)
                ?: missingView(businessInfo, R.id.viewSeparator2)
        ViewLookup.findChildViewById<View>(businessInfo, R.id.viewSeparator3)
                ?: missingView(businessInfo, R.id.viewSeparator3)
        // Wraps the `businessInfo` child views in a binding; `businessInfo` must be a
        // `ConstraintLayout`, or the cast throws.
        val contentPanel = ReviewBusinessInfoBinding(
                businessInfo as ConstraintLayout,
                labelCurrentName,
                businessInfoHeader,
                imgEditCategory,
                txtCategory,
                txtCurrentName,
                txtNewName,
                viewBusinessLogo
        )
        ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.formContainer)
                ?: missingView(view, R.id.formContainer)
        ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.imageViewUser)
                ?: missingView(view, R.id.imageViewUser)
        val loadingView = ViewLookup.findChildViewById<View>(view, R.id.loading)
                ?: missingView(view, R.id.loading)
        val toolbarPanel = ProgressBinding.bind(loadingView)
        val appBar = ViewLookup.findChildViewById<View>(view, R.id.mainAppbar)
                ?: missingView(view, R.id.mainAppbar)
        // The returned binding is not kept.
        ToolbarBinding.bind(appBar)
        ViewLookup.findChildViewById<CoordinatorLayout>(view, R.id.mainLayout)
                ?: missingView(view, R.id.mainLayout)
        ViewLookup.findChildViewById<ShapeableNestedScrollView>(view, com.appsflyer.R.id.scrollView)
                ?: missingView(view, com.appsflyer.R.id.scrollView)
        val txtSubtitle = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.txtSubtitle)
                ?: missingView(view, R.id.txtSubtitle)
        ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.txtTitle)
                ?: missingView(view, R.id.txtTitle)
        // Root binding built from the views found above; the later code reaches views only through
        // it.
        binding = FragmentReviewBusinessAndOutletSetupBinding(
                view as FrameLayout,
                btnSubmit,
                contentPanel,
                toolbarPanel,
                txtSubtitle
        )
        // Runs once `binding` is assigned, and before the picker, the PIN launcher and the
        // listeners are created.
        super.onViewCreated(view, savedInstanceState)

        // The delegate is given the logo view to display picked images, with the business-logo
        // crop style.
        imageChooserDialogDelegate = ImageChooserDelegate(
                fragment = this,
                headerBinding = binding.contentPanel.profileView,
                titleRes = R.string.upload_image
        ).apply {
            setCropStyle(UCropOptions.CropStyle.BUSINESS_LOGO)
        }

        pinDialogLauncher = PinDialogLauncher(
                context = requireContext(),
                fragmentManager = childFragmentManager
        )

        val businessNameOption = this.businessSetupType

        // Only `USE_OFFICIAL_BUSINESS_NAME` takes this branch; every other option takes the else
        // branch.
        if (businessNameOption == BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME) {

            // `account.user` may be null, in which case null is the format argument for the name.
            binding.footerText.text = getString(
                    R.string.subtitle_review_business_name_use_official_name,
                    account.user?.fullName
            )

            // Loads the logo only when the URL is present and non-empty; otherwise the view keeps
            // what it already shows.
            currentBusinessProfile.logo?.let { logoUrl ->
                if (logoUrl.isNotEmpty()) {
                    binding.contentPanel.profileView.loadImageUrl(logoUrl)
                }
            }

            binding.contentPanel.businessInfoHeader.fadeIn()

        } else {
            // The submit button is relabelled with `action_update` only on this path.
            binding.actionButton.text = getString(R.string.action_update)

            binding.footerText.text = getString(
                    R.string.subtitle_review_business_name_use_account_holder,
                    account.user?.fullName
            )

            // The label's top margin is set to 0 on this path, where the header group is hidden.
            binding.contentPanel.LabelCurrentName.setVerticalMargins(topMargin = 0)

            binding.contentPanel.businessInfoHeader.hideWithFade(false)

        }

        // Fills the three text views from the current profile name, the `NEW_BUSINESS_NAME`
        // argument and the selected category.
        binding.contentPanel.run {
            textTwo.text = currentBusinessProfile.businessName
            // The cast to `String` throws if `NEW_BUSINESS_NAME` is absent; `newInstance` always
            // writes it as a non-null string.
            textThree.text = requireArguments().getString(NEW_BUSINESS_NAME) as String
            textOne.text = selectedBusinessCategory.category
        }

        // After the PIN, the official name is sent with its document and comment, the account
        // holder's name as a name change.
        binding.actionButton.setOnClickListener(ClickActionListener(26, this))

        // Opens the category dialog with the current choice passed in; its listener is attached in
        // `onAttachFragment`, not here.
        binding.contentPanel.avatarImage.setOnClickListener {
            CategorySelectionFragment().apply {
                    setArgs(ArgsBundleWriter(selectedBusinessCategory, null))
            }
                    .show(childFragmentManager, "BusinessCategoryDialogFragment")
        }

        // Observed with the view lifecycle, so the handler stops receiving updates once the view
        // is destroyed.
        viewModel2.state.observe(viewLifecycleOwner, PinResultHandler(this))

    }

    /**
     * Runs for every child fragment attached to this fragment, including a category dialog
     * restored after recreation, so the listener is attached again each time.
     */
    override fun onAttachFragment(childFragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(childFragmentManager, fragment)

        when (fragment) {
            is CategorySelectionFragment -> fragment.categoryListener = object : OnCategoryClickListener {

                override fun onLoadStarted() {
                    // Shows the progress view while the dialog loads categories.
                    binding.toolbarPanel.progressView.show()
                }

                override fun onLoadFinished() {
                    binding.toolbarPanel.progressView.hide()
                }

                override fun onCategoryClick(adapter: CategoryAdapter, item: BusinessCategory, index: Int) {
                    // The dialog is dismissed before the selection is copied into this fragment's
                    // state.
                    fragment.dismiss()

                    binding.run {
                        currentBusinessProfile.run {
                            // Mutates the shared summary object, so later reads of
                            // `currentBusinessProfile` see the new category.
                            businessCategory = item.category
                            businessCategoryId = item.id
                        }

                        // Keeps the new choice so that the next dialog opens with it.
                        selectedBusinessCategory = item
                        contentPanel.textOne.text = item.category
                    }

                    adapter.run {
                        // `selectedPosition` is set only when the adapter has items;
                        // `notifyDataSetChanged` then redraws every row to move the highlight.
                        if (items.isNotEmpty()) {
                            selectedPosition = index
                            notifyDataSetChanged()
                        }

                    }
                }

                // Load errors appear as a child message dialog, showing the status message and its
                // display code.
                override fun onLoadFailed(ex: WrappedException) {
                    showErrorDialog(
                            message = ex.status.message,
                            errorCode = ex.status.errorCodeDisplay()
                    )
                }

            }

        }

    }

    companion object Factory {
        const val DEFAULT_INDEX = 0

        /**
         * Argument keys, written only by `newInstance`.
         */
        private const val NEW_BUSINESS_NAME = "NEW_BUSINESS_NAME"
        private const val DOCUMENT_FILE_PATH = "DOCUMENT_FILE_PATH"
        private const val COMMENT = "COMMENT"
        private const val CURRENT_BUSINESS_PROFILE = "CURRENT_BUSINESS_PROFILE"
        private const val BUSINESS_SETUP_TYPE = "BUSINESS_SETUP_TYPE"

        /**
         * Creates the fragment with its inputs in the arguments bundle; `documentFilePath` and
         * `comment` may be null and are stored as null strings.
         */
        fun newInstance(
                currentBusinessProfile: BusinessProfileSummary,
                businessSetupType: BusinessNameOption,
                newBusinessName: String,
                documentFilePath: String?,
                comment: String?
        ) = ReviewBusinessProfileSetupFragment().apply {
            // A new fragment normally has no arguments, so this branch makes the bundle; the else
            // branch writes the same five keys into an existing one.
            if (arguments == null) {
                arguments = Bundle().apply {
                    putString(NEW_BUSINESS_NAME, newBusinessName)
                    putString(DOCUMENT_FILE_PATH, documentFilePath)
                    putString(COMMENT, comment)
                    putParcelable(CURRENT_BUSINESS_PROFILE, currentBusinessProfile)
                    putSerializable(BUSINESS_SETUP_TYPE, businessSetupType)
                }
            } else {
                arguments?.apply {
                    putString(NEW_BUSINESS_NAME, newBusinessName)
                    putString(DOCUMENT_FILE_PATH, documentFilePath)
                    putString(COMMENT, comment)
                    putParcelable(CURRENT_BUSINESS_PROFILE, currentBusinessProfile)
                    putSerializable(BUSINESS_SETUP_TYPE, businessSetupType)
                }
            }
        }

    }

}
