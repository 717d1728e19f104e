/*
 * Hosts the form for creating an outlet under the business profile passed in the fragment
 * arguments, and returns a result to the calling activity. onViewCreated binds the layout, then
 * builds the image picker, confirmation and PIN helpers, wires the three input layouts and
 * observes viewModel.events. Clicks, text changes and view-model events go to helper classes that
 * each receive this fragment. onActivityResult turns a business-name setup result or an
 * add-cashier result into RESULT_OK and finishes the activity, and hands every other request to
 * the image picker. Child dialogs and the map fragment get their listeners in onAttachFragment.
 */
package app.cashback.ui3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltabex.payway.R
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.OutletSummary
import com.daltabex.payway.util.PopupMessage
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import app.cashier2.OutletViewModel
import app.cashier.dialog.PinDialogLauncher
import app.cashier.ui.ImagePicker
import app.cashier.ui.OutletCreatedDialog
import app.cashier.ui.StartIconEndMarginSetter
import app.cashier.ui.applyStartIconLayout
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.focusAndMoveCursorToEnd
import app.cashier.ui.updateStartIconMargin
import app.cashback.ui2.CashierListDialogFragment
import app.dialog.fragments.MessageDialogFragment
import crop.UCropOptions as ImageCropOptions
import app.intent.AddCashierIntent
import app.intent.AddOutletIntent
import app.location.MapFragment
import app.payway.model.VerificationStatus
import io.reactivex.subjects.PublishSubject
import app.ui.BaseFragment
import app.ui.helpers.ConfirmationDialogController
import app.ui.helpers.PopupMessageFactory
import app.ui.helpers.TitleLengthCounter
import app.ui.binding.FormScreenBinding
import app.ui2.setApiLevelCompat
import app.ui3.KeyboardVisibilityListener
import app.ui3.addLayoutListener
import views.ViewFinder
import app.view.detachCurrentFragment
import app.cashback.ui3.FragmentClickListenerBinder as ClickListenerBinder

class AddOutletFragment :
    BaseFragment<OutletViewModel>(OutletViewModel::class, R.layout.fragment_add_outlet) {

    /**
     * Assigned in onViewCreated; reading it earlier, or through nameTextWatcher before that point,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FormScreenBinding

    lateinit var imageChooserDialogDelegate: ImagePicker
    lateinit var confirmationDialogDelegate: ConfirmationDialogController

    lateinit var pinDialogController: PinDialogLauncher

    /**
     * Read once in onCreate; an argument that is missing or of another type makes the cast throw.
     */
    lateinit var businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary

    var pendingDialog: PopupMessage? = null

    var outlet: OutletSummary? = null

    var pendingRequestCode = DEFAULT_FLAG
    /**
     * Kept so onDestroyView can remove the same listener it added.
     */
    var globalLayoutListener: KeyboardVisibilityListener? = null

    val views: PublishSubject<View> = PublishSubject.create()

    /**
     * Created on first read, which happens in onViewCreated after binding is assigned.
     */
    val nameTextWatcher by lazy {
        TitleLengthCounter(binding.layout3, getString(R.string.text_hint_outlet_name))
    }

    /**
     * The return value from showDialog decides whether the back press is consumed.
     */
    override fun shouldInterceptBack(): Boolean {
        hideKeyboard()
        return confirmationDialogDelegate.showDialog()
    }

    /**
     * Clears the confirmation flag before finishing, then sets RESULT_OK with the given data.
     */
    fun finishWithResult(data: Intent) {
        val activity = requireActivity()
        confirmationDialogDelegate.confirmed = false
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /**
     * Null when the fragment has no arguments or no value under "ARG_LAT_LNG".
     */
    val locationArgument: LatLng?
        get() = arguments?.getParcelable<LatLng>("ARG_LAT_LNG")

    /** The location picked on the map (locationArgument), or null when none was picked. */
    val selectedLocation: LatLng? get() = locationArgument

    /**
     * Layouts that share error clearing and the form text watcher in onViewCreated.
     */
    val inputLayouts: List<TextInputLayout>
        get() = listOf(
            binding.layout3,
            binding.layout2,
            binding.layout1
        )

    /**
     * A RESULT_OK from this request comes back through onActivityResult and ends in
     * finishAddCashier.
     */
    fun startAddCashier(
        outlet: OutletSummary,
    ) {
        startActivityForResult(
            AddCashierIntent(
                context = requireContext(),
                triggerFrom = AddCashierIntent.CashierTriggerSource.CREATE_OUTLET,
                outlet = outlet,
                businessProfile = businessProfileSummary,
            ),
            R.id.REQUEST_CODE_ADD_CASHIER
        )
    }

    /**
     * Builds the result from the activity's own intent and the outlet id, which is null while no
     * outlet is set.
     */
    fun finishAddCashier() {
        requireActivity().run {
            confirmationDialogDelegate.confirmed = false
            val data = AddOutletIntent(intent, outlet?.outletId)
            finishWithResult(data)
        }
    }

    fun showMessageDialog(
        message: String,
        errorCode: String?,
        confirmCallback: () -> Unit
    ) {
        // A new dialog may have no Bundle or one set by its constructor; both branches end with
        // content and ERROR_CODE stored in it.
        val dialog = MessageDialogFragment()
        val arguments = dialog.arguments
        if (arguments == null) {
            dialog.arguments = bundleOf("content" to message, "ERROR_CODE" to errorCode)
        } else {
            arguments.putString("content", message)
            arguments.putString("ERROR_CODE", errorCode)
        }
        dialog.onConfirmCallback = confirmCallback
        dialog.show(childFragmentManager, "message_dialog")

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches are tried in order: a business-name result that is not RESULT_OK or has null
        // data falls through to the image picker.
        when {
            requestCode == R.id.REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP && resultCode == Activity.RESULT_OK && data != null -> {
                finishWithResult(data)
            }

            requestCode == R.id.REQUEST_CODE_ADD_CASHIER && resultCode == Activity.RESULT_OK -> {
                finishAddCashier()
            }

            else -> {
                imageChooserDialogDelegate.onActivityResult(
                    requestCode,
                    resultCode,
                    data,
                    requireActivity(),
                    BannerFileSelectedAction(this@AddOutletFragment)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the Bundle holds a BusinessProfileSummary under this key.
        businessProfileSummary =
            requireArguments().get("ARG_BUSINESS_PROFILE_SUMMARY") as BusinessProfileResponse.BusinessProfileSummary
    }

    override fun onDestroyView() {
        // Runs before super while binding still points at the view being destroyed.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated, so scrollTarget, which reads binding, works from that
        // call on.
        binding = FormScreenBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)
        // The picked image is later delivered via the else branch of onActivityResult, with the
        // crop set to the banner style.
        imageChooserDialogDelegate = ImagePicker(this, ClickListenerBinder(this, 0), R.string.upload_image).apply {
            setCropStyle(ImageCropOptions.CropStyle.BANNER)
        }

        confirmationDialogDelegate = ConfirmationDialogController(
            requireContext(),
            childFragmentManager,
            R.string.discard_change,
            null
        )

        binding.layout3.updateStartIconMargin(StartIconEndMarginSetter(binding.layout3))

        binding.layout3.setApiLevelCompat()
        binding.layout3.focusAndMoveCursorToEnd()

        // The business name shows as a fixed prefix, and the expanded hint is used only when that
        // name is null or empty.
        binding.layout3.prefixText = businessProfileSummary.businessName
        binding.layout3.isExpandedHintEnabled =
            businessProfileSummary.businessName.isNullOrEmpty()
        binding.layout3.editText?.addTextChangedListener(nameTextWatcher)

        binding.input2.setOnClickListener(OutletClickListener(this@AddOutletFragment, 0))

        // Unverified or rejected businesses get a custom end icon and a status popup.
        when (businessProfileSummary.reviewStatus) {
            // reviewStatus is a raw value, so it is compared with each enum's value rather than
            // the enum itself.
            VerificationStatus.UNVERIFIED.value, VerificationStatus.REJECTED.value -> {
                binding.layout3.endIconMode = TextInputLayout.END_ICON_CUSTOM
                binding.layout3.setEndIconOnClickListener(
                    OutletActionClickListener(this@AddOutletFragment, 3)
                )

                // A null remark becomes an empty popup message; the popup is kept in
                // pendingDialog.
                pendingDialog = PopupMessageFactory.createPopup(
                    this@AddOutletFragment,
                    businessProfileSummary.remarkStatus ?: "",
                    OutletActionClickListener(this@AddOutletFragment, 2),
                    null
                )
            }

            else -> {
                binding.layout3.endIconMode = TextInputLayout.END_ICON_NONE
            }
        }

        binding.layout1.applyStartIconLayout()
        // layout3 ends up with two text watchers: nameTextWatcher and the form watcher added here.
        for (layout in inputLayouts) {
            layout.bindErrorClearing()
            layout.editText?.addTextChangedListener(
                OutletFormTextWatcher(this@AddOutletFragment, ContextProvider(this@AddOutletFragment))
            )
        }

        binding.button.setOnClickListener(OutletActionClickListener(this@AddOutletFragment, 0))
        // The returned listener is stored so it can be detached in onDestroyView.
        globalLayoutListener = binding.rootView.addLayoutListener(RetryOnFalseHandler(this@AddOutletFragment))

        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, OutletUiStateHandler(this@AddOutletFragment))


    }

    /**
     * Listeners are reassigned on each attach, so recreated child fragments get them too.
     */
    override fun onAttachFragment(
        childFragmentManager: FragmentManager,
        fragment: Fragment
    ) {
        super.onAttachFragment(childFragmentManager, fragment)
        // Child fragments of any other type are left unchanged.
        when (fragment) {
            is OutletCreatedDialog -> {
                fragment.addClickListener =
                    OutletActionClickListener(this@AddOutletFragment, 1)
                fragment.skipClickListener = OutletClickListener(this@AddOutletFragment, 1)
            }
            is CashierListDialogFragment -> {
                fragment.listener = OutletListener(this@AddOutletFragment)
            }

            is MapFragment -> {
                fragment.backPressListener =  MapSelectionListener(this@AddOutletFragment , fragment)
            }

        }
    }

    companion object {
        const val INIT_FLAG = 0
        const val DEFAULT_FLAG = 0

        /** Hands the given MapFragment, or the one tagged "MapFragment" when none is given, to its fragment manager. */
        fun AddOutletFragment.attachMapFragment(fragment: MapFragment?) {
            val target = fragment
                ?: (childFragmentManager.findFragmentByTag("MapFragment") as? MapFragment)
            // When neither a given fragment nor a tagged one exists, nothing happens.
            if (target != null) target.parentFragmentManager.detachCurrentFragment(target)
        }


    }

    /**
     * Pairs the form's scroll view with the frame layout inside it.
     */
    override val scrollTarget: Pair<NestedScrollView, View>
        get() = Pair(binding.scrollView, binding.frameLayout)


    /**
     * The new outlet has no linkable cashiers to offer: go on to adding a cashier for it.
     */
    fun onOutletReady(outletInfo: OutletSummary) = startAddCashier(outletInfo)
}
