/*
 * Shows a form where the user enters a new business name and a comment and attaches one document
 * file, and enables the next button only when a document path is set and the name is non-empty.
 * Setup values go in through Factory.newInstance and are read back by getters that call
 * requireArguments, so those arguments must exist before any getter runs. onViewCreated looks up
 * each view, builds the binding, then wires the image picker, confirmation dialog, file adapter
 * and text watchers. A picked document arrives through onActivityResult, passes through
 * setDocumentPath, and survives recreation through onSaveInstanceState and onViewStateRestored.
 */
package app.businessname

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.businessprofile.IndexedClickListener
import app.cashback.ui3.FragmentClickListenerBinder as ClickListenerBinder
import app.cashier.outlets.ImageFileAdapter
import app.emptystate.EmptyStateType
import app.cashier.ui.ImagePicker
import app.cashier.ui.StartIconEndMarginSetter
import app.cashier.ui.applyStartIconLayout
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.getTrimmedLayoutText
import app.cashier.ui.updateStartIconMargin
import app.feedback.ClickDispatcher
import app.intent.AppNavigationIntent
import app.merchant.model.BusinessProfileResponse
import app.business.registration.BusinessNameOption
import app.business.registration.BusinessProfileAction
import app.ui.BaseFragment
import app.ui.binding.ProgressBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.UploadFormBinding
import app.ui.helpers.CharacterCounter
import app.ui.helpers.ConfirmationDialogController
import app.util.findChildViewById
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.ui.widget.DefaultTextInputLayout
import com.daltabex.payway.ui.widget.FileUploadPickerView
import com.google.android.material.textfield.TextInputEditText

/**
 * [BusinessNameSetupFragment] represents a fragment to set up the business name.
 *
 */
open class BusinessNameSetupFragment : BaseFragment<BaseViewModel>(BaseViewModel::class, R.layout.fragment_official_business_name_setup) {

    companion object {

    const val INIT_FLAG = 0

    private const val STATE_DOCUMENT_FILE_PATH = "DOCUMENT_FILE_PATH"

        object Factory {
            /**
             * Puts each value into the argument bundle under fixed keys, creating the bundle only
             * when the new fragment has none; the getters below read the same keys back.
             */
            fun newInstance(
                businessProfile: BusinessProfileResponse.BusinessProfileSummary?,
                businessSetupType: BusinessNameOption,
                registerType: BusinessProfileAction?,
                businessToken: String?,
                businessCategories: ArrayList<out Parcelable>?,
            ): BusinessNameSetupFragment {
                val fragment = BusinessNameSetupFragment()
                if (fragment.arguments == null) {
                    val bundle = Bundle()
                    bundle.putParcelable("ARG_BUSINESS_PROFILE", businessProfile)
                    bundle.putString("ARG_BUSINESS_TOKEN", businessToken)
                    bundle.putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
                    bundle.putSerializable("REGISTER_TYPE", registerType)
                    // Categories are stored only when non-null, so a null list leaves the key
                    // absent instead of holding null.
                    if (businessCategories != null) {
                        bundle.putParcelableArrayList("BUSINESS_CATEGORIES", businessCategories)
                    }
                    fragment.arguments = bundle
                } else {
                    fragment.arguments?.let { arguments ->
                        arguments.putParcelable("ARG_BUSINESS_PROFILE", businessProfile)
                        arguments.putString("ARG_BUSINESS_TOKEN", businessToken)
                        arguments.putSerializable("BUSINESS_SETUP_TYPE", businessSetupType)
                        arguments.putSerializable("REGISTER_TYPE", registerType)
                        if (businessCategories != null) {
                            arguments.putParcelableArrayList("BUSINESS_CATEGORIES", businessCategories)
                        }
                    }
                }
                return fragment
            }
        }
    }

    /**
     * An empty string means no document is chosen, and updateSubmitButton treats it as missing.
     */
    var documentFilePath: String = ""
    /**
     * Both delegates are created in onViewCreated; shouldInterceptBack and onActivityResult use
     * them, so calling either before that throws UninitializedPropertyAccessException.
     */
    private lateinit var imageChooserDialogDelegate: ImagePicker
    private lateinit var confirmationDialogDelegate: ConfirmationDialogController
    internal lateinit var adapter: ImageFileAdapter

    /**
     * The value is cast to the non-null BusinessProfileAction, so the "REGISTER_TYPE" argument must hold a
     * value.
     */
    val registerType: BusinessProfileAction
        get() = (requireArguments().getSerializable("REGISTER_TYPE") as BusinessProfileAction)

    /**
     * Acts only when this fragment is the last entry in the parent manager's fragment list.
     * ADD_BUSINESS_PROFILE and any type other than CORPORATE_MERCHANT hide the keyboard and pop
     * the back stack, while CORPORATE_MERCHANT shows the confirmation dialog instead. The returned
     * flag is true exactly when one of these branches ran.
     */
    override fun shouldInterceptBack(): Boolean {
        val lastElementIsFragment = parentFragmentManager.fragments.lastOrNull() == this
        if (lastElementIsFragment) {
            val handleBackNavigation = fun () {
                hideKeyboard()
                parentFragmentManager.popBackStack()
            }

            when (registerType) {
                BusinessProfileAction.ADD_BUSINESS_PROFILE -> handleBackNavigation()
                BusinessProfileAction.CORPORATE_MERCHANT -> {
                    confirmationDialogDelegate.confirmed = true
                    confirmationDialogDelegate.showDialog()
                }
                else -> handleBackNavigation()
            }
        }
        return lastElementIsFragment
    }

    /**
     * Both conditions must hold: with a document path set but an empty result from
     * getTrimmedLayoutText, the button stays disabled, and likewise with a name but an empty path.
     */
    fun updateSubmitButton() {
        binding.btnNext.isEnabled = documentFilePath.isNotEmpty() && binding.textInputNewBusinessName.getTrimmedLayoutText().isNotEmpty()
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UploadFormBinding

    /** The form binding, for the listener binders that reach into it. */
    fun requireBinding(): UploadFormBinding = binding

    /**
     * Returns businessNameMaxLength from the profile summary, and onViewCreated passes this value
     * to CharacterCounter; being open, a subclass can supply another value.
     */
    open val profileId: Int
        get() = businessProfileSummary.businessNameMaxLength

    /**
     * The cast to a non-null type throws when ARG_BUSINESS_PROFILE was stored as null, so
     * newInstance must receive a profile for this getter to work.
     */
    val businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary
        get() = requireArguments().getParcelable<Parcelable>("ARG_BUSINESS_PROFILE") as BusinessProfileResponse.BusinessProfileSummary

    val businessSetupType: BusinessNameOption
        get() = (requireArguments().getSerializable("BUSINESS_SETUP_TYPE") as BusinessNameOption)

    /**
     * The path is stored and the button refreshed even when the path is empty, but only a
     * non-empty path is added to the picker's adapter, so an empty path just disables the button.
     */
    fun setDocumentPath(documentFilePath: String) {
        this.documentFilePath = documentFilePath
        updateSubmitButton()
        if (documentFilePath.isNotEmpty()) {
            binding.apply {
                viewFileUploadPicker.let { filePicker ->
                    val adapter = filePicker.adapter
                    // check throws IllegalStateException with this message when the picker has no
                    // adapter; onViewCreated sets one, so this holds once the view exists.
                    check(adapter != null) {
                        "Please provide adapter for FileUploadPickerView."
                    }
                    adapter.insertItem(null, documentFilePath)
                }
            }
        }
    }

    /**
     * Each result is handed to the image picker together with the activity, and its onPicked
     * callback passes the picked file's absolute path into setDocumentPath. Being final,
     * subclasses cannot replace this routing.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageChooserDialogDelegate.onActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
            activity = requireActivity(),
            onPicked = { file ->
                setDocumentPath(file.absolutePath)
            },
        )
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The path is saved even when empty; onViewStateRestored reads it back under the same key.
        outState.putString(STATE_DOCUMENT_FILE_PATH, documentFilePath)
    }

    /**
     * Uses getResourceName, so the message carries the full resource name of the missing view
     * instead of a bare number.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each lookup throws through missingViewException when its view is absent; lookups whose
        // result is not kept only check that the view exists.
        val btnContainer = findChildViewById(view, R.id.btnContainer) as FrameLayout?
            ?: throw missingViewException(view, R.id.btnContainer)
        val btnNext = findChildViewById(view, R.id.btnNext) as Button?
            ?: throw missingViewException(view, R.id.btnNext)
        val editTextComment = findChildViewById(view, R.id.editTextComment) as TextInputEditText?
            ?: throw missingViewException(view, R.id.editTextComment)
        val edtNewBusinessName = findChildViewById(view, R.id.edtNewBusinessName) as TextInputEditText?
            ?: throw missingViewException(view, R.id.edtNewBusinessName)
        findChildViewById(view, R.id.formContainer) as ConstraintLayout?
            ?: throw missingViewException(view, R.id.formContainer)
        findChildViewById(view, R.id.imageViewUser) as AppCompatImageView?
            ?: throw missingViewException(view, R.id.imageViewUser)
        val incContentLoading = findChildViewById(view, R.id.incContentLoading)
            ?: throw missingViewException(view, R.id.incContentLoading)
        ProgressBinding.bind(incContentLoading)
        val mainAppbar = findChildViewById(view, R.id.mainAppbar)
            ?: throw missingViewException(view, R.id.mainAppbar)
        ToolbarBinding.bind(mainAppbar)
        findChildViewById(view, R.id.mainLayout) as CoordinatorLayout?
            ?: throw missingViewException(view, R.id.mainLayout)
        val scrollView = findChildViewById(view, R.id.scrollView) as ShapeableNestedScrollView?
            ?: throw missingViewException(view, R.id.scrollView)
        val textInputComment = findChildViewById(view, R.id.textInputComment) as DefaultTextInputLayout?
            ?: throw missingViewException(view, R.id.textInputComment)
        val textInputNewBusinessName = findChildViewById(view, R.id.textInputNewBusinessName) as DefaultTextInputLayout?
            ?: throw missingViewException(view, R.id.textInputNewBusinessName)
        findChildViewById(view, R.id.txt_description) as AppCompatTextView?
            ?: throw missingViewException(view, R.id.txt_description)
        findChildViewById(view, R.id.txtTitle) as AppCompatTextView?
            ?: throw missingViewException(view, R.id.txtTitle)
        val viewFileUploadPicker = findChildViewById(view, R.id.viewFileUploadPicker) as FileUploadPickerView?
            ?: throw missingViewException(view, R.id.viewFileUploadPicker)
        // The root view is cast to FrameLayout, so any other root type throws ClassCastException.
        // binding is set before super.onViewCreated, so scrollTarget, which reads binding, already
        // works during that call.
        binding = UploadFormBinding(
            view as FrameLayout,
            btnContainer,
            btnNext,
            editTextComment,
            edtNewBusinessName,
            scrollView,
            textInputComment,
            textInputNewBusinessName,
            viewFileUploadPicker,
        )
        super.onViewCreated(view, savedInstanceState)
        // Cropping is turned off for the picked document.
        imageChooserDialogDelegate = ImagePicker(this, ClickListenerBinder(this, 2), R.string.title_upload_document).also {
            it.cropEnabled = false
        }
        // The dialog gets confirm and cancel labels and confirmed set to true here;
        // shouldInterceptBack sets confirmed to true again before each showDialog.
        confirmationDialogDelegate = ConfirmationDialogController(
            requireContext(),
            childFragmentManager,
            R.string.create_business_profile_confirmation_message,
            AppNavigationIntent(requireContext(), true),
        ).also {
            it.positiveLabel = getString(R.string.action_confirm)
            it.negativeLabel = getString(R.string.action_cancel)
            it.confirmed = true
        }
        // The adapter starts empty and is attached to the picker just below, which is the adapter
        // setDocumentPath later inserts into.
        adapter = ImageFileAdapter(
            ArrayList(),
            AdapterItemRemover(this),
        )
        binding.apply {
            viewFileUploadPicker.adapter = adapter
            // One watcher is shared by both fields, so editing either the name or the comment
            // re-runs updateSubmitButton.
            val textWatcher = NameTextWatcher(this@BusinessNameSetupFragment, ContextSupplier(this@BusinessNameSetupFragment))
            edtNewBusinessName.addTextChangedListener(textWatcher)
            editTextComment.addTextChangedListener(textWatcher)
            textInputNewBusinessName.bindErrorClearing()
            textInputComment.bindErrorClearing()
            btnNext.setOnClickListener(ClickDispatcher(17, this@BusinessNameSetupFragment, this))
            edtNewBusinessName.setOnClickListener(IndexedClickListener(2))

            textInputNewBusinessName.updateStartIconMargin(StartIconEndMarginSetter(textInputNewBusinessName))
            textInputComment.applyStartIconLayout()
            listOf(textInputNewBusinessName, textInputComment)
            viewFileUploadPicker.setEmptyState(EmptyStateType.NO_PROOFING_DOCUMENT)
            // Added as a second listener on the name field, after the shared watcher, with
            // profileId and the new business name hint.
            CharacterCounter(textInputNewBusinessName, profileId, getString(R.string.hint_new_business_name)).let { characterCounter ->
                edtNewBusinessName.addTextChangedListener(characterCounter)
            }
        }
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A first creation passes null and restores nothing; a missing key makes getString return
        // null, which skips setDocumentPath. Because this runs after onViewCreated, the picker
        // adapter already exists when a saved path is inserted again.
        if (savedInstanceState != null) {
            savedInstanceState.getString(
                STATE_DOCUMENT_FILE_PATH,
            )?.let(::setDocumentPath)
        }
    }

    /**
     * Pairs the scroll view with the button container, both read from binding.
     */
    final override val scrollTarget: Pair<NestedScrollView, View>
        get() = Pair(binding.scrollView, binding.btnContainer)
}
