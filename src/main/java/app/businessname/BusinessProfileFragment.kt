/*
 * Collects a business profile (logo, category, address, city and a map location taken from the
 * arguments) and sends it to the view model's repository as either a new account link or an
 * updated form. The fragment arguments written by newInstance decide the flow: registerType and
 * businessSetupType choose the name label, the suffix hint popup and which submit call runs.
 * onViewCreated must build binding first, because most other members read it. Child dialogs
 * (category picker, preview, map) get their callbacks in onAttachFragment, so the callbacks are
 * set again when those children are recreated. The picked category and logo path live in fields
 * and are kept across recreation through the saved-state bundle.
 */
package app.businessname

import textwatcher.TextWatcherAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.ui.BaseFragment
import app.ui.category.CategoryAdapter
import app.ui.category.CategorySelectionFragment
import app.ui.category.ElectedArgWriter
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.core.ui.view.TextInputDropdown
import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.ui.widget.DefaultTextInputLayout
import com.daltabex.payway.ui.widget.UserProfileView
import com.daltabex.payway.util.PopupMessage
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import crop.UCropOptions
import app.ui.binding.FormBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.UserProfileBinding
import app.dialog.fragments.MessageDialogFragment
import app.merchant.model.BusinessCategory
import app.merchant.model.BusinessProfileResponse
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.setLightStatusBarIcons
import app.taltatra.DispatchClickListener
import app.location.MapFragment
import app.network.ApiResultHandler
import app.business.registration.BusinessNameOption
import app.business.registration.BusinessNameOption.USE_ACCOUNT_HOLDER
import app.business.registration.BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME
import app.business.registration.BusinessProfileAction
import app.business.registration.BusinessProfileAction.ADD_BUSINESS_PROFILE
import app.business.registration.BusinessProfileAction.BUSINESS_NAME_CHANGE
import app.business.registration.BusinessProfileAction.CORPORATE_MERCHANT
import app.business.registration.BusinessProfileAction.INDIVIDUAL_MERCHANT
import app.text.firstToken
import app.cashier.ui.ImagePicker
import app.cashier.ui.applyStartIconLayout
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.getPlainText
import app.cashier.ui.getTrimmedEditText
import app.cashier.ui.setLayoutText
import app.payway.ui.BusinessViewModel
import app.payway.ui.HandleErrorLambdaB
import app.payway.ui.HandleErrorLambdaC
import app.payway.ui.PostAccountResultLambda
import app.payway.ui.PostAccountResultLambdaB
import app.payway.ui.ResetLoadingLambda
import app.payway.ui.ResetLoadingLambdaB
import app.payway.ui.ShowIdleLambda
import app.payway.ui.ShowIdleLambdaB
import views.ViewFinder
import app.ui.category.ArgsBundleWriter
import java.io.File

open class BusinessProfileFragment : BaseFragment<BusinessViewModel>(BusinessViewModel::class, R.layout.fragment_create_business_profile) {
    /**
     * Built by hand in onViewCreated; any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormBinding

    /**
     * Created in onViewCreated after super; showLogoChooser and onActivityResult both require that
     * to have run.
     */
    private lateinit var imageChooserDialogDelegate: ImagePicker

    /**
     * Absolute path of the cropped logo, set by onActivityResult or restored from saved state;
     * null until a logo is picked, and sent as is by both submit calls.
     */
    var businessLogoPath: String? = null

    /**
     * Set only through onCategorySelected; its id is what both submit calls send.
     */
    var selectedCategory: BusinessCategory? = null

    /**
     * Created only when the name-suffix hint is shown (see onViewCreated); otherwise it stays null
     * and the divider gets no click listener.
     */
    var popupMessage: PopupMessage? = null

    /**
     * The stored value must be a BusinessProfileAction: newInstance accepts a null registerType,
     * and reading a null back makes this cast throw.
     */
    val registerType: BusinessProfileAction
        get() = requireArguments().getSerializable(ARG_REGISTER_TYPE) as BusinessProfileAction

    /**
     * Read only on paths where registerType is not BUSINESS_NAME_CHANGE; a null profile passed to
     * newInstance makes this cast throw on first read.
     */
    private val businessProfile: BusinessProfileResponse.BusinessProfileSummary
        get() = requireArguments().getParcelable<Parcelable>(ARG_BUSINESS_PROFILE) as BusinessProfileResponse.BusinessProfileSummary

    override fun shouldInterceptBack(): Boolean {
        return popSelfIfTop()
    }

    /**
     * Shared by the picker's click callback and state restore, so a restored category updates the
     * open dialog and the form the same way a fresh pick does.
     */
    private fun onCategorySelected(category: BusinessCategory) {
        binding.apply {
            selectedCategory = category

            // The picker may still be showing after recreation; it gets the new choice so its
            // marked row matches the field.
            val dialog = findCategoryDialog()
            if (dialog != null) {
                dialog.setArgs(ElectedArgWriter(category))
                dialog.highlightElectedCategory()
            }

            firstLayout.setLayoutText(category.category)

            // Revalidates with the category in place, so the submit state can change without
            // typing.
            viewModel.validateForm(
                businessName,
                dropdown.getPlainText(),
                secondInput.getTrimmedEditText(),
                firstInput.getTrimmedEditText()
            )
        }
    }

    /**
     * A single instance is attached to every required field's EditText in onViewCreated; any edit
     * in any of them re-runs validateForm with all four current values.
     */
    private val textWatcher: TextWatcherAdapter = object : TextWatcherAdapter({ requireContext() }) {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            binding.apply {
                viewModel.validateForm(
                    businessName,
                    dropdown.getTrimmedEditText(),
                    secondInput.getTrimmedEditText(),
                    firstInput.getTrimmedEditText()
                )
            }
        }
    }


    /**
     * Read from the arguments with a safe call, so it is null when there are no arguments or the
     * key is absent; newInstance does not write this key.
     */
    val latLng: LatLng?
        get() = arguments?.getParcelable(ARG_LAT_LNG)

    /** The picked location (latLng), as the map button's click listener reads it. */
    fun getSelectedLocation(): LatLng? = latLng

    /**
     * Does nothing when latLng is null. Otherwise it sends the name, category id (empty string
     * when none is picked), address, logo path, city and coordinates. For example, with
     * USE_ACCOUNT_HOLDER the last flag is true; with any other option it is false.
     */
    open fun submitNewProfile() {
        latLng?.let {
            val viewModel = viewModel
            val name = businessName
            val category = selectedCategory?.id.orEmpty()
            val address = binding.secondInput.getTrimmedEditText()
            val logo = businessLogoPath
            val city = binding.firstInput.getTrimmedEditText()
            val isIndividualName = businessSetupType == USE_ACCOUNT_HOLDER
            // The repository call, four callbacks bound to this viewModel and its disposables go
            // to ApiResultHandler.handle, which owns the call from here.
            ApiResultHandler.handle(
                viewModel.repository.linkAccount(
                    name,
                    category,
                    address,
                    logo,
                    city,
                    it.latitude,
                    it.longitude,
                    isIndividualName
                ),
                ResetLoadingLambda(viewModel),
                ShowIdleLambda(viewModel),
                PostAccountResultLambda(viewModel),
                HandleErrorLambdaB(viewModel),
                viewModel.disposables
            )
        }
    }

    /**
     * Same guard and fields as submitNewProfile, plus the comment and document path from the
     * arguments (either can be null). It has no account-holder flag and uses the B/C callback set.
     */
    open fun submitUpdateProfile() {
        latLng?.let {
            val viewModel = viewModel
            val name = businessName
            val category = selectedCategory?.id.orEmpty()
            val address = binding.secondInput.getTrimmedEditText()
            val comment = requireArguments().getString(ARG_COMMENT)
            val documentPath = requireArguments().getString(ARG_DOCUMENT_FILE_PATH)
            val logo = businessLogoPath
            val city = binding.firstInput.getTrimmedEditText()
            ApiResultHandler.handle(
                viewModel.repository.submitForm(
                    name,
                    category,
                    address,
                    comment,
                    documentPath,
                    logo,
                    city,
                    it.latitude,
                    it.longitude
                ),
                ResetLoadingLambdaB(viewModel),
                ShowIdleLambdaB(viewModel),
                PostAccountResultLambdaB(viewModel),
                HandleErrorLambdaC(viewModel),
                viewModel.disposables
            )
        }
    }

    /** Shows the category picker (the one already added, if any) with the chosen category marked. */
    fun showCategoryDialog() {
        // A new picker starts with the current selection and null as the second writer argument.
        val dialog = findCategoryDialog() ?: CategorySelectionFragment().apply {
            setArgs(ArgsBundleWriter(selectedCategory, null))
        }
        // The tag is the one findCategoryDialog looks up, which is how onCategorySelected finds
        // this dialog again.
        dialog.show(childFragmentManager, TAG_BUSINESS_CATEGORY_DIALOG)
    }

    /**
     * Shows how the business name and the picked logo will look; saving from the last page sends
     * the profile (see onAttachFragment).
     */
    fun showPreviewDialog() {
        // Built from live state, so the preview has no profile id and, for BUSINESS_NAME_CHANGE,
        // an empty name.
        val preview = BusinessProfileResponse.BusinessProfileSummary(
            businessProfileId = null,
            logo = businessLogoPath,
            businessName = businessName,
        )
        BusinessProfilePreviewDialog().apply {
            arguments = Bundle().apply { putParcelable("ARG_BUSINESS_PROFILE", preview) }
        }.show(childFragmentManager, "BusinessProfilePreviewDialog")
    }

    /**
     * The picked image comes back through onActivityResult, not through a return value.
     */
    fun showLogoChooser() {
        imageChooserDialogDelegate.showImageChooser()
    }

    /**
     * Returns null when no child has the tag or the child is not a CategorySelectionFragment.
     */
    private fun findCategoryDialog() =
        childFragmentManager.findFragmentByTag(TAG_BUSINESS_CATEGORY_DIALOG) as? CategorySelectionFragment

    /**
     * Same rule as registerType: the stored value must be a BusinessNameOption or the cast throws.
     */
    val businessSetupType: BusinessNameOption
        get() = requireArguments().getSerializable(ARG_BUSINESS_SETUP_TYPE) as BusinessNameOption

    /**
     * errorCode can be null and is stored as is.
     */
    fun showErrorPopup(message: String, errorCode: String?) {
        MessageDialogFragment().apply {
            // Both branches write the same two keys; the else branch adds them to a Bundle the
            // dialog already holds.
            if (arguments == null)
                arguments = Bundle().apply {
                    putString(ARG_CONTENT, message)
                    putString(ARG_ERROR_CODE, errorCode)
                }
            else
                arguments?.apply {
                    putString(ARG_CONTENT, message)
                    putString(ARG_ERROR_CODE, errorCode)
                }
        }
            .show(childFragmentManager)
    }

    /**
     * Appends the profile's suffix to businessName only for the three merchant/add flows when the
     * name does not come from the account holder. Example: CORPORATE_MERCHANT with
     * USE_OFFICIAL_BUSINESS_NAME, name "Acme" and suffix " Ltd" gives "Acme Ltd". With
     * BUSINESS_NAME_CHANGE both parts are empty, so the label is empty.
     */
    private fun buildBusinessNameLabel(): CharSequence {
        return TextUtils.concat(
            businessName,
            when (registerType) {
                INDIVIDUAL_MERCHANT,
                CORPORATE_MERCHANT,
                ADD_BUSINESS_PROFILE ->
                    when (businessSetupType) {
                        USE_ACCOUNT_HOLDER -> ""
                        else -> businessProfile.businessSuffix.orEmpty()
                    }
                else -> ""
            }
        )
    }

    /**
     * Returns Nothing, so it can sit on the right of an elvis and the found view is non-null after
     * it.
     */
    private fun throwMissingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the layout; every required view has to be present.
        val btnContainer = ViewFinder.findChildViewById<View>(view, R.id.btnContainer) as FrameLayout?
            ?: throwMissingView(view, R.id.btnContainer)
        // Some lookups below keep no result; they only check that the view exists.
        val businessLogoLayout = ViewFinder.findChildViewById<View>(view, R.id.businessLogoLayout)
            ?: throwMissingView(view, R.id.businessLogoLayout)
        ViewFinder.findChildViewById<View>(businessLogoLayout, R.id.txtInfo) as MaterialTextView?
            ?: throwMissingView(businessLogoLayout, R.id.txtInfo)
        ViewFinder.findChildViewById<View>(businessLogoLayout, R.id.txtTitle) as MaterialTextView?
            ?: throwMissingView(businessLogoLayout, R.id.txtTitle)
        val viewBusinessLogo = ViewFinder.findChildViewById<View>(businessLogoLayout, R.id.viewBusinessLogo) as UserProfileView?
            ?: throwMissingView(businessLogoLayout, R.id.viewBusinessLogo)
        val logoBinding = UserProfileBinding(businessLogoLayout as ConstraintLayout, viewBusinessLogo)
        val buttonPreview = ViewFinder.findChildViewById<View>(view, R.id.buttonPreview) as Button?
            ?: throwMissingView(view, R.id.buttonPreview)
        val editTextCity = ViewFinder.findChildViewById<View>(view, R.id.editTextCity) as TextInputEditText?
            ?: throwMissingView(view, R.id.editTextCity)
        val edtAddress = ViewFinder.findChildViewById<View>(view, R.id.edtAddress) as TextInputEditText?
            ?: throwMissingView(view, R.id.edtAddress)
        val edtBusinessType = ViewFinder.findChildViewById<View>(view, R.id.edtBusinessType) as TextInputDropdown?
            ?: throwMissingView(view, R.id.edtBusinessType)
        val layoutLoading = ViewFinder.findChildViewById<View>(view, R.id.layoutLoading)
            ?: throwMissingView(view, R.id.layoutLoading)
        val loadingBinding = ProgressBinding.bind(layoutLoading)
        val mainAppbar = ViewFinder.findChildViewById<View>(view, R.id.mainAppbar)
            ?: throwMissingView(view, R.id.mainAppbar)
        ToolbarBinding.bind(mainAppbar)
        ViewFinder.findChildViewById<View>(view, R.id.mainLayout) as CoordinatorLayout?
            ?: throwMissingView(view, R.id.mainLayout)
        ViewFinder.findChildViewById<View>(view, R.id.mapFragmentContainer) as FragmentContainerView?
            ?: throwMissingView(view, R.id.mapFragmentContainer)
        ViewFinder.findChildViewById<View>(view, R.id.screenLogo) as AppCompatImageView?
            ?: throwMissingView(view, R.id.screenLogo)
        val scrollView = ViewFinder.findChildViewById<View>(view, com.appsflyer.R.id.scrollView) as ShapeableNestedScrollView?
            ?: throwMissingView(view, com.appsflyer.R.id.scrollView)
        val textInputAddress = ViewFinder.findChildViewById<View>(view, R.id.textInputAddress) as DefaultTextInputLayout?
            ?: throwMissingView(view, R.id.textInputAddress)
        val textInputBusinessType = ViewFinder.findChildViewById<View>(view, R.id.textInputBusinessType) as TextInputLayout?
            ?: throwMissingView(view, R.id.textInputBusinessType)
        val textInputCity = ViewFinder.findChildViewById<View>(view, R.id.textInputCity) as TextInputLayout?
            ?: throwMissingView(view, R.id.textInputCity)
        ViewFinder.findChildViewById<View>(view, R.id.txt_description) as AppCompatTextView?
            ?: throwMissingView(view, R.id.txt_description)
        val txtTitle = ViewFinder.findChildViewById<View>(view, R.id.txtTitle) as AppCompatTextView?
            ?: throwMissingView(view, R.id.txtTitle)
        val vInfoOverlay = ViewFinder.findChildViewById<View>(view, R.id.vInfoOverlay)
            ?: throwMissingView(view, R.id.vInfoOverlay)
        // Assigned before super.onViewCreated, so any base-class code that reads binding-backed
        // members such as scrollTarget finds it set.
        binding = FormBinding(
            view as FrameLayout,
            btnContainer,
            logoBinding,
            buttonPreview,
            editTextCity,
            edtAddress,
            edtBusinessType,
            loadingBinding,
            scrollView,
            textInputAddress,
            textInputBusinessType,
            textInputCity,
            txtTitle,
            vInfoOverlay
        )
        super.onViewCreated(view, savedInstanceState)

        session.setEnabledFlag(false)

        // The crop style is set once here and applies to every later pick.
        imageChooserDialogDelegate = ImagePicker(this, null, R.string.upload_image).apply {
            setCropStyle(UCropOptions.CropStyle.BUSINESS_LOGO)
        }

        // Tapping the logo view sends click code CLICK_BUSINESS_LOGO (2) to BusinessProfileClick.
        binding.toolbarBinding.profileView.bindClickListener(BusinessProfileClick(this, CLICK_BUSINESS_LOGO))

        binding.labelText.text = buildBusinessNameLabel()
        // A name change, or a name taken from the account holder, shows a plain label with no
        // hint. Every other case gets an info icon and a tappable divider that opens the suffix
        // popup.
        when (registerType) {
            BUSINESS_NAME_CHANGE -> {
                binding.labelText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.dividerView.hideWithFade(false)
            }

            else -> {
                if (businessSetupType == USE_ACCOUNT_HOLDER) {
                    binding.labelText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.dividerView.hideWithFade(false)
                } else {
                    // The official-name message uses the whole suffix. Any other option uses only
                    // firstToken() of it, which is null when the suffix is null.
                    val message = when (businessSetupType) {
                        USE_OFFICIAL_BUSINESS_NAME -> getString(
                            R.string.msg_use_official_business_name,
                            businessProfile.businessSuffix
                        )

                        else -> {
                            val businessSuffixBrand = businessProfile.businessSuffix?.firstToken()
                            getString(
                                R.string.msg_use_preferred_business_name,
                                businessSuffixBrand
                            )
                        }
                    }

                    // The popup is bound to this lifecycle. It shows text only, with no buttons,
                    // and appears after a 200 ms delay.
                    popupMessage = PopupMessage(requireContext(), lifecycle).apply {
                        setHorizontalMargin(R.dimen.popup_remove_suffix_width)
                        setContentText(message)
                        hideButtons()
                    }.also { it.delayMillis = 200L }

                    binding.labelText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_info_color_primary
                        ),
                        null
                    )
                    binding.dividerView.fadeIn()
                    // The click goes on dividerView, not on the label; the popup is anchored to
                    // the tapped divider.
                    binding.dividerView.setOnClickListener {
                        popupMessage?.showAt(it)
                    }
                }
            }
        }

        // Every required layout clears its error as the user edits and revalidates through the
        // shared textWatcher.
        requiredInputLayouts.forEach {
            it.bindErrorClearing()
            // Revalidate the form whenever a required field changes.
            it.editText?.addTextChangedListener(textWatcher)

            setLightStatusBarIcons()
        }

        binding.apply {
            dropdownLayout.applyStartIconLayout()

            // Click codes 0, 5 and 1 route the category dropdown, the pin field and the confirm
            // button. The pin field uses DispatchClickListener instead of BusinessProfileClick.
            dropdown.onTapListener = BusinessProfileClick(this@BusinessProfileFragment, CLICK_SELECTED_BUSINESS_CATEGORY)
            firstInput.setOnClickListener(DispatchClickListener(CLICK_ELECTED_PIN, this@BusinessProfileFragment))
            confirmButton.setOnClickListener(BusinessProfileClick(this@BusinessProfileFragment, CLICK_SUBMIT_BUSINESS_PROFILE))
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and are not
        // delivered to a dead binding.
        viewModel.readonlyState.observe(viewLifecycleOwner, ViewStateObserver(this))
    }

    /**
     * Runs when the preview dialog is dismissed. USE_OFFICIAL_BUSINESS_NAME updates the existing
     * form; every other option links a new account.
     */
    private fun submitBusinessProfile() {
        when (businessSetupType) {
            USE_OFFICIAL_BUSINESS_NAME -> {
                submitUpdateProfile()
            }

            else -> {
                submitNewProfile()
            }
        }
    }

    /**
     * Empty for BUSINESS_NAME_CHANGE. For any other registerType it is the profile's name, or
     * empty when that name is null.
     */
    val businessName: String
        get() = when (registerType) {
            BUSINESS_NAME_CHANGE -> ""
            else -> businessProfile.businessName.orEmpty()
        }

    /**
     * Runs after onViewCreated, so binding exists. Null values saved by onSaveInstanceState are
     * skipped.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.apply {
            // Reloads the image from the path, because only the path survives recreation.
            getString(BUSINESS_LOGO)?.let {
                businessLogoPath = it
                binding.toolbarBinding.profileView.loadImage(File(it))
            }

            // Goes through onCategorySelected so the field, the open picker and validation all
            // catch up.
            getParcelable<BusinessCategory>(SELECTED_BUSINESS_CATEGORY)?.let {
                onCategorySelected(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Either value may be null; onViewStateRestored ignores null entries.
        outState.putParcelable(SELECTED_BUSINESS_CATEGORY, selectedCategory)
        outState.putString(BUSINESS_LOGO, businessLogoPath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delegate decides whether this result is its own. The lambda runs only when it yields
        // a file, and it then stores the path and shows the image.
        imageChooserDialogDelegate.onActivityResult(
            requestCode,
            resultCode,
            data,
            requireActivity()
        ) { file ->
            file.absolutePath.let {
                businessLogoPath = it
                binding.toolbarBinding.profileView.loadImage(File(it))
            }
        }
    }

    /**
     * Called for every child attach, including children the FragmentManager recreates, so
     * callbacks lost on recreation are set again here.
     */
    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fm, fragment)

        when (fragment) {
            is CategorySelectionFragment -> {
                // A category click selects the category and closes the picker. Loading shows or
                // hides the header progress, and a failed load shows an error popup.
                fragment.categoryListener = object : CategorySelectionFragment.CategoryListener {
                    override fun onCategoryClick(adapter: CategoryAdapter, item: BusinessCategory, position: Int) {
                        onCategorySelected(item)
                        fragment.dismiss()
                    }

                    override fun onLoadStarted() {
                        binding.headerBinding.progressView.show()
                    }

                    override fun onLoadFinished() {
                        binding.headerBinding.progressView.hide()
                    }

                    override fun onLoadFailed(error: WrappedException) {
                        showErrorPopup(error.status.message, error.status.errorCodeDisplay())
                    }
                }
            }

            is BusinessProfilePreviewDialog -> {
                // Dismissing the preview through this callback closes it and then submits, so a
                // profile is sent only from the preview.
                fragment.onDismiss = {
                    fragment.dismiss()
                    submitBusinessProfile()
                }
            }

            is MapFragment -> {
                fragment.backPressListener = MapCallbacks(this, fragment)
            }
        }
    }

    /**
     * Builds a new list on each read from binding, so it is only usable after onViewCreated.
     */
    val requiredInputLayouts: List<TextInputLayout>
        get() =
            listOf(
                binding.firstLayout,
                binding.secondLayout,
                binding.dropdownLayout,
            )

    /**
     * Pairs the scroll container with leftFrame for the base class to scroll to.
     */
    override val scrollTarget: Pair<NestedScrollView, View>
        get() {
            return binding.scrollView to binding.leftFrame
        }

    companion object Factory {
        /**
         * Builds the argument bundle that every getter above reads. registerType and
         * businessProfile may be null here, but the getters' casts then throw.
         */
        fun newInstance(businessProfile: BusinessProfileResponse.BusinessProfileSummary?, comment: String?, documentPath: String?, businessSetupType: BusinessNameOption, registerType: BusinessProfileAction?, businessCategories: ArrayList<BusinessCategory?>?): BusinessProfileFragment {
            return BusinessProfileFragment().apply {
                // A new fragment has no arguments yet, so the first branch is the one that runs
                // here; both branches write the same keys.
                if (arguments == null)
                    arguments = Bundle().apply {
                        putParcelable(ARG_BUSINESS_PROFILE, businessProfile)
                        putString(ARG_COMMENT, comment)
                        putString(ARG_DOCUMENT_FILE_PATH, documentPath)
                        putSerializable(ARG_REGISTER_TYPE, registerType)
                        putSerializable(ARG_BUSINESS_SETUP_TYPE, businessSetupType)

                        // Categories are stored only when given; no getter in this class reads
                        // ARG_CATEGORIES.
                        if (businessCategories != null)
                            putParcelableArrayList(ARG_CATEGORIES, businessCategories)
                    }
                else
                    arguments?.apply {
                        putParcelable(ARG_BUSINESS_PROFILE, businessProfile)
                        putString(ARG_COMMENT, comment)
                        putString(ARG_DOCUMENT_FILE_PATH, documentPath)
                        putSerializable(ARG_REGISTER_TYPE, registerType)
                        putSerializable(ARG_BUSINESS_SETUP_TYPE, businessSetupType)

                        if (businessCategories != null)
                            putParcelableArrayList(ARG_CATEGORIES,   businessCategories)
                    }
            }
        }

        private const val ARG_BUSINESS_PROFILE = "BUSINESS_PROFILE"

        private const val ARG_COMMENT = "COMMENT"

        private const val ARG_DOCUMENT_FILE_PATH = "ARG_DOCUMENT_FILE_PATH"

        private const val ARG_REGISTER_TYPE = "REGISTER_TYPE"

        private const val ARG_BUSINESS_SETUP_TYPE = "BUSINESS_SETUP_TYPE"

        private const val ARG_CATEGORIES = "BUSINESS_CATEGORIES"

        /**
         * Read by latLng; newInstance never writes it.
         */
        private const val ARG_LAT_LNG = "ARG_LAT_LNG"

        private const val ARG_CONTENT = "content"

        private const val ARG_ERROR_CODE = "ERROR_CODE"

        private const val BUSINESS_LOGO = "BUSINESS_LOGO"

        private const val SELECTED_BUSINESS_CATEGORY = "SELECTED_BUSINESS_CATEGORY"

        /**
         * Shared by showCategoryDialog and findCategoryDialog so that the two refer to the same
         * dialog instance.
         */
        private const val TAG_BUSINESS_CATEGORY_DIALOG = "BusinessCategoryDialogFragment"

        /**
         * Click codes passed to BusinessProfileClick and DispatchClickListener; each listener gets
         * one of these.
         */
        private const val CLICK_SELECTED_BUSINESS_CATEGORY = 0

        private const val CLICK_SUBMIT_BUSINESS_PROFILE = 1

        private const val CLICK_BUSINESS_LOGO = 2

        private const val CLICK_ELECTED_PIN = 5
    }
}
