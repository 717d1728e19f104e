/*
 * A form screen for editing the preferred business name of a profile passed in the arguments.
 * onCreate reads the profile, and onViewCreated binds the views by hand, prefills the input with
 * the formatted stored name and the suffix, and attaches two watchers: a change handler that
 * enables the button only for a changed, non-empty name, and a character counter. proceedWithSetup
 * writes the trimmed input back into the profile and opens either the add-profile screen or the
 * business-profile screen, depending on the register type argument. The profile must be set in
 * onCreate before any view work, because the lazy counter and the prefill both read it.
 */
package app.businessname

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.businessprofile.BusinessProfileFragment as AddBusinessProfileFragment
import app.business.registration.BusinessNameOption
import app.business.registration.BusinessProfileAction
import app.cashier.dialog.PinDialogLauncher
import app.feedback.ClickDispatcher
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.getTrimmedLayoutText
import app.cashier.ui.setLayoutText
import app.merchant.model.BusinessProfileResponse
import app.payway.ui.PaymentViewModel
import app.text.firstToken
import app.text.fitToLength
import app.text.stripZeroWidthSpaces
import app.ui.BaseFragment
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.DefaultFormBinding
import app.ui.binding.ProgressBinding
import app.ui.helpers.CharacterCounter
import app.taltatra.DispatchClickListener
import app.ui2.setApiLevelCompat
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.ui.widget.DefaultTextInputLayout
import com.daltabex.payway.ui.widget.textinput.DefaultTextInputEditText
import com.daltabex.payway.util.PopupMessage

open class BusinessNameSetupFragment2 :
  BaseFragment<PaymentViewModel>(PaymentViewModel::class, R.layout.fragment_preferred_business_name_setup) {

  /**
   * Built in onViewCreated; BusinessNameChangeHandler also reads it, so reading it before then
   * throws UninitializedPropertyAccessException.
   */
  lateinit var binding: DefaultFormBinding
  lateinit var pickerManager: PinDialogLauncher

  /** The PIN dialogs of this screen (the launcher created in onViewCreated). */
  val pinDialogController: PinDialogLauncher get() = pickerManager
  lateinit var popupMessage: PopupMessage

  final override fun shouldInterceptBack() = popSelfIfTop()

  /**
   * Lazy, so the binding and the profile are only read on first use, which is in onViewCreated
   * after both have been assigned.
   */
  private val businessNameWatcher: CharacterCounter by lazy {
    CharacterCounter(
      binding.inputLayout,
      businessProfile.businessNamePreferredMaxLength,
      getString(R.string.hint_new_business_name)
    )
  }

  /**
   * Mutated by proceedWithSetup, which sets businessName before handing the same object to the
   * next screen.
   */
  lateinit var businessProfile: BusinessProfileResponse.BusinessProfileSummary

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws if there are no arguments or no "BUSINESS_PROFILE" entry.
    businessProfile = requireArguments().getParcelable("BUSINESS_PROFILE")!!
  }

  /**
   * The binding is built before super is called, so binding-backed members such as scrollTarget
   * are usable from then on.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Bind the layout's views, failing on the first missing required view
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val frameView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btnContainer)
      ?: throw missingView(R.id.btnContainer)
    val nextButton = ViewBindings.findChildViewById<Button>(view, R.id.buttonNext)
      ?: throw missingView(R.id.buttonNext)
    val nameInput = ViewBindings.findChildViewById<DefaultTextInputEditText>(view, R.id.edtBusinessName)
      ?: throw missingView(R.id.edtBusinessName)
    // The results of these lookups are discarded, but each one still throws if its view is missing
    // from the layout.
    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.formContainer)
      ?: throw missingView(R.id.formContainer)
    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgIcon)
      ?: throw missingView(R.id.imgIcon)
    val loadingBinding = ProgressBinding.bind(
      ViewBindings.findChildViewById<View>(view, R.id.loading) ?: throw missingView(R.id.loading)
    )
    CollapsingToolbarBinding.bind(
      ViewBindings.findChildViewById<View>(view, R.id.mainAppbar) ?: throw missingView(R.id.mainAppbar)
    )
    val scrollContainer = ViewBindings.findChildViewById<ShapeableNestedScrollView>(view, com.appsflyer.R.id.scrollView)
      ?: throw missingView(com.appsflyer.R.id.scrollView)
    val nameInputLayout = ViewBindings.findChildViewById<DefaultTextInputLayout>(view, R.id.textInputBusinessName)
      ?: throw missingView(R.id.textInputBusinessName)
    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_description)
      ?: throw missingView(R.id.txt_description)
    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtTitle)
      ?: throw missingView(R.id.txtTitle)
    // The root view must be a CoordinatorLayout, or this cast throws ClassCastException.
    binding = DefaultFormBinding(
      view as CoordinatorLayout,
      frameView,
      nextButton,
      nameInput,
      loadingBinding,
      scrollContainer,
      nameInputLayout
    )
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      pickerManager = PinDialogLauncher(requireContext(), childFragmentManager)
      popupMessage = PopupMessage(requireContext(), lifecycle).apply {
        setHorizontalMargin(R.dimen.popup_remove_suffix_width)
        setContentText(getString(R.string.msg_use_preferred_business_name, businessProfile.businessSuffix?.firstToken()))
        hideButtons()
        delayMillis = 200L
      }
      inputLayout.apply {
        // The input is prefilled before the watchers below are attached, so this text never
        // reaches the change handler. Because the prefill equals formatBusinessName(), the button
        // only enables after the user edits the name.
        setLayoutText(formatBusinessName())
        suffixText = businessProfile.businessSuffix
        requestFocus()
      }
      inputLayout.bindErrorClearing()
      inputLayout.setApiLevelCompat()
      inputLayout.setEndIconOnClickListener(DispatchClickListener(6, this@BusinessNameSetupFragment2))
      input.apply {
        // The wrapper forwards each onTextChanged text to the handler. ContextProvider resolves
        // the fragment's context only when it is asked for.
        addTextChangedListener(BusinessNameChangeHandler(this@BusinessNameSetupFragment2).let {
          TextChangedWatcher(
            it, ContextProvider(this@BusinessNameSetupFragment2)
          )
        }
        )
        // Both watchers listen to the same input, so each edit updates the button state and the
        // counter.
        addTextChangedListener(businessNameWatcher)
      }
      button.setOnClickListener(ClickDispatcher(18, this@BusinessNameSetupFragment2, this))
    }
  }

  /**
   * Reads the binding, so it is only valid after onViewCreated.
   */
  final override val scrollTarget: Pair<NestedScrollView, View> get() = binding.scrollView to binding.frame

  /**
   * A null suffix counts as length 0 and a null name as an empty string. For example, suffix "Ltd"
   * passes 3 to fitToLength. The change handler compares against this same value, so the prefill
   * and the "unchanged" check stay consistent.
   */
  fun formatBusinessName(): String {
    val suffixLength = businessProfile.businessSuffix.let { it?.length ?: 0 }
    return businessProfile.businessName.orEmpty().fitToLength(suffixLength).stripZeroWidthSpaces()
  }

  /**
   * Both branches store the trimmed input before building the next fragment, so that fragment
   * receives the edited name. A missing "REGISTER_TYPE" or "BUSINESS_SETUP_TYPE" fails the cast
   * and throws.
   */
  open fun proceedWithSetup() {
    if (requireArguments().getSerializable("REGISTER_TYPE") as BusinessProfileAction == BusinessProfileAction.ADD_BUSINESS_PROFILE) {
      businessProfile.businessName = binding.inputLayout.getTrimmedLayoutText()
      addToContainer(
        AddBusinessProfileFragment.newInstance(
          businessProfile,
          requireArguments().getSerializable("BUSINESS_SETUP_TYPE") as BusinessNameOption,
          requireArguments().getString("REGISTER_TOKEN") ?: "",
          null,
          null,
        )
      )
    } else {
      businessProfile.businessName = binding.inputLayout.getTrimmedLayoutText()
      addToContainer(
        BusinessProfileFragment.newInstance(
          businessProfile,
          comment = null,
          documentPath = null,
          businessSetupType = requireArguments().getSerializable("BUSINESS_SETUP_TYPE") as BusinessNameOption,
          registerType = requireArguments().getSerializable("REGISTER_TYPE") as BusinessProfileAction,
          businessCategories = requireArguments().getParcelableArrayList("BUSINESS_CATEGORIES")
        )
      )
    }
  }
}
