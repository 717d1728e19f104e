/*
 * Runs a screen for ordering QR stickers for an outlet. The user sets a quantity for each sticker
 * in a list, picks a receiving option, and then picks either a branch for pick-up or a delivery
 * location; the confirm button is enabled only once a quantity, a location and an outlet are all
 * present. onCreate reads the outlet and business profile from the arguments. onViewCreated binds
 * the views by hand, builds the adapter, quantity sheet and profile-switch delegate, and wires the
 * click listeners. Child sheets and maps are shown in one container and get their listeners in
 * onAttachFragment. Requests run through ApiResultHandler with the view model's handlers and
 * disposables.
 */
package app.cashback.ui3

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiResultHandler
import app.callback.ActionDispatcher
import app.cashier.dialog.PinDialogArgs
import app.cashier.dialog.PinDialogLauncher
import app.cashier.outlets.RequestAbaQrAdapter
import app.cashier.ui.setLayoutText
import app.cashier2.ClearSelectionZ1 as ClearLockSelection
import app.cashier2.ErrorCommandHandler
import app.cashier2.LockScreenViewModel
import app.cashier2.ErrorHandlerZ1 as LockStatusErrorHandler
import app.cashier2.ShowIdleCommandAction as PostLockStatusEvent
import app.cashier2.CancelCommandAction2 as PostLockStatusResult
import app.cashier2.ShowIdleCommandAction2 as PostOutletEvent
import app.cashier2.ReceiptResultHandler
import app.cashier2.ResetCommandAction
import app.dialog.fragments.MessageDialogFragment
import app.location.MapBranchesFragment
import app.location.MapFragment
import app.map.MapData
import app.map.MapExtras
import app.payway.model.QrSticker
import app.payway.model.ReceivingQrOption
import app.ui.BaseFragment
import app.ui.binding.InputListBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.TextInputFormBinding
import app.ui.binding.ToolbarBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.view.detachCurrentFragment
import androidx.viewbinding.ViewBindings
import app.view.showFragment
import com.daltabex.payway.R
import app.merchant.model.Branch
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.OutletSummary
import app.merchant.model.QrStickerRequest
import com.daltabex.payway.feature.home.SwitchBusinessFragment
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate
import com.daltabex.payway.feature.management.outlet.fragment.QrStickerQuantityEnteredBottomSheet
import com.daltabex.payway.ui.widget.menu.BusinessProfileMenuItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import outlet.switcher.ElneDorDialog
import maputil.MapUtils
import java.security.SecureRandom
import java.util.Random

/**
 * Holds the order state as plain fields: the outlet, the chosen receiving option, and the branch
 * or delivery location. These fields are not written to the saved-state bundle by this class, so a
 * recreated fragment starts with them empty apart from the arguments.
 */
class RequestAbaQrFragment : BaseFragment<LockScreenViewModel>(LockScreenViewModel::class,R.layout.fragment_request_aba_qr) {
    /**
     * Assigned in onViewCreated before super.onViewCreated. Every method that reads it must
     * therefore run after the view exists.
     */
    lateinit var binding: InputListBinding
    /**
     * Its currentList is the source for both updateSubmitState and getSelectedItems, so sticker
     * quantities live only in this list.
     */
    lateinit var adapter: RequestAbaQrAdapter

    lateinit var switchBusinessProfileDelegate: SwitchBusinessProfileDelegate

    lateinit var pinDialogController: PinDialogLauncher

    /**
     * Comes from the optional OUTLET_SUMMARY argument. While it is null, updateSubmitState keeps
     * the confirm button disabled whatever else is chosen.
     */
    @JvmField
    var outletSummary: OutletSummary? = null
    /**
     * Required argument. It supplies the toolbar logo and the position restored into the switch
     * delegate.
     */
    lateinit var businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary

    @JvmField
    var selectedBranch: Branch? = null
    @JvmField
    var selectedReceivingOption: ReceivingQrOption? = null
    /**
     * Read by getDeliveryFee; a null value means no fee is charged. resetLocation clears it
     * together with selectedBranch and deliveryAddress.
     */
    @JvmField
    var selectedBranchLocation: MapExtras? = null
    @JvmField
    var deliveryAddress: MapData? = null
    /**
     * Filled from the outlet coordinates in onViewCreated, and used as the starting point for both
     * map screens.
     */
    var selectedLatLng: LatLng? = null

    /**
     * Created in onViewCreated; shouldInterceptBack relies on it already existing.
     */
    private lateinit var qrStickerQuantityEnteredBottomSheet: QrStickerQuantityEnteredBottomSheet

    // "qr" + app id + "-" + six random alphanumeric characters
    private val tranId: String by lazy {
        // Computed on first read and then fixed for this instance. Because it is not saved, a
        // recreated fragment builds a different id. nextInt(62) returns 0 to 61, which covers
        // exactly the 62-character alphabet below.
        val random: Random = SecureRandom()
        val randomId = StringBuilder(6).apply {
            repeat(6) {
                append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(62)])
            }
        }.toString()
        "qr${session.state?.user?.appId}-$randomId"
    }

    override fun getMenuRes(): Int = R.menu.menu_business_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            outletSummary = get("OUTLET_SUMMARY") as? OutletSummary
            // Hard cast: a missing or wrongly typed BUSINESS_PROFILE_SUMMARY argument makes
            // onCreate throw. The outlet uses as? instead, so its absence just leaves the field
            // null.
            businessProfileSummary = get("BUSINESS_PROFILE_SUMMARY") as BusinessProfileResponse.BusinessProfileSummary
        }
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // Reading tranId here forces the lazy value, so it exists from the first resume even
            // if nothing else has asked for it.
            val requestTranId = this@RequestAbaQrFragment.tranId
            val unlockRequest = lockRequest
            // A pending lockRequest is resubmitted only when its tranId matches this instance's
            // id. A request left by another instance, including one from before recreation, is
            // therefore not sent again from here.
            if (unlockRequest != null && unlockRequest.tranId == requestTranId) {
                ApiResultHandler.execute(
                    repository.uploadImage(unlockRequest),
                    PostLockStatusEvent(this),
                    PostLockStatusResult(this),
                    ClearLockSelection(this),
                    LockStatusErrorHandler(this),
                    disposables
                )
            }
        }
    }

    /**
     * Returns whatever collapseIfExpanded reports. This lets an expanded quantity sheet consume
     * the back press instead of the fragment.
     */
    override fun shouldInterceptBack()= qrStickerQuantityEnteredBottomSheet.collapseIfExpanded()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws the same error as generated view binding when a required view is missing
        fun View.requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(this, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
        }

        // Views whose results are dropped below are still looked up, so a layout missing any of
        // them fails here with the same message as generated binding.
        val toolbarInclude = ToolbarBinding.bind(view.requireChild(R.id.appbar))
        val doneButton = view.requireChild(R.id.btnRequestAbaQrConfirmOrder) as Button
        view.requireChild(R.id.btnRequestAbaQrContainer)
        val primaryInput = view.requireChild(R.id.edtRequestAbaQrForOutlet) as TextInputEditText
        val secondaryInput = view.requireChild(R.id.edtRequestAbaQrReceivingOption) as TextInputEditText
        val progressView = ProgressBinding.bind(view.requireChild(R.id.layoutRequestAbaQrLoading))
        view.requireChild(R.id.requestAbaQrFragmentContainer)
        val itemList = view.requireChild(R.id.rvItemRequestAbaQr) as RecyclerView
        view.requireChild(R.id.svRequestAbaQr)
        val inputLayout = view.requireChild(R.id.textInputRequestAbaQrForOutlet) as TextInputLayout
        val secondaryInputLayout = view.requireChild(R.id.textInputRequestAbaQrReceivingOption) as TextInputLayout
        view.requireChild(R.id.txtRequestAbaQrTitle)
        val footerView = view.requireChild(R.id.viewChooseLocationLayout)
        val inputEdit = footerView.requireChild(R.id.edtChooseLocation) as TextInputEditText
        val deliveryGroup = footerView.requireChild(R.id.groupDeliveryToMe) as Group
        val chooseLocationLayout = footerView.requireChild(R.id.textInputChooseLocation) as TextInputLayout
        footerView.requireChild(R.id.txtChooseLocationDeliveryFeeKey)
        footerView.requireChild(R.id.txtChooseLocationPrintedQr)
        footerView.requireChild(R.id.txtChooseLocationPrintedQrKey)
        val deliveryFeeText = footerView.requireChild(R.id.txtReceivingOptionDeliveryFee) as AppCompatTextView
        val totalText = footerView.requireChild(R.id.txtReceivingOptionTotal) as AppCompatTextView
        footerView.requireChild(R.id.txtReceivingOptionTotalKey)
        footerView.requireChild(R.id.vReceivingOptionLine)

        // The root must be a CoordinatorLayout and the footer a ConstraintLayout; any other type
        // throws at these casts.
        binding = InputListBinding(
            view as CoordinatorLayout,
            toolbarInclude,
            doneButton,
            primaryInput,
            secondaryInput,
            progressView,
            itemList,
            inputLayout,
            secondaryInputLayout,
            TextInputFormBinding(
                footerView as ConstraintLayout,
                inputEdit,
                deliveryGroup,
                chooseLocationLayout,
                deliveryFeeText,
                totalText
            )
        )

        // binding is fully assigned before this call and before the toolbar menu lookup that
        // follows, which reads binding.headerSection.
        super.onViewCreated(view, savedInstanceState)

        // Skipped when the menu item is absent or its action view is not a
        // BusinessProfileMenuItem.
        findBusinessProfileMenuItem()?.apply {
            val businessProfile = session.state
            val user = businessProfile?.user
            // A null session, user or count becomes 0. For example, with a null user no click
            // listener is attached below.
            val totalBusiness = user?.totalBusiness ?: 0

            val businessProfileLogo = businessProfileSummary.logo ?: ""
            val isMerchant = user?.isMerchant == true
            val totalBusinessCount = user?.totalBusiness ?: 0

            bindLogo(isMerchant,businessProfileLogo,totalBusinessCount)

            // The profile switcher is reachable only with at least two businesses; a count of 1
            // leaves the logo without a click action.
            if (totalBusiness > 1) {
                setOnClickListener(HomeClickListener(this@RequestAbaQrFragment, 2))
            }

        }

        // Starts from the profile's position from the arguments; dismissSwitchProfileSheet
        // restores the same value later.
        switchBusinessProfileDelegate = SwitchBusinessProfileDelegate(
            this@RequestAbaQrFragment,
            viewModel2.preference.state,
            binding.toolbarInclude,
            false,
            businessProfileSummary.position
        ).apply { listener = BusinessProfileSwitchListener(this@RequestAbaQrFragment) }

        // Uses childFragmentManager, so the PIN dialog belongs to this fragment and closes with
        // it.
        pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)

        outletSummary?.run {
            binding.primaryInputLayout.setLayoutText(outletNameSrc)
            // Set only when both coordinates exist. For example, latitude 11.5 with a null
            // longitude leaves selectedLatLng null.
            selectedLatLng = (outletLatitude?.let { lat ->
                outletLongitude?.let { lng ->
                    LatLng(lat, lng)
                }
            })
        }

        // A fixed catalogue of four sticker types, in display order. The table standee and A6
        // sticker share one size string.
        val stickerList = arrayListOf(
            QrSticker(
                QrSticker.StickerType.TABLE_STANDEE,
                R.drawable.img_table_standee,
                R.string.text_table_standee,
                R.string.text_qr_size_10_5_x_14_8
            ),
            QrSticker(
                QrSticker.StickerType.BILL_PAD_STICKER,
                R.drawable.img_bill_pad,
                R.string.text_bill_pad_sticker,
                R.string.text_bill_pad_sticker_size
            ),
            QrSticker(
                QrSticker.StickerType.LANYARD,
                R.drawable.img_lanyard,
                R.string.text_lanyard,
                R.string.text_lanyard_size
            ),
            QrSticker(
                QrSticker.StickerType.A6_STICKER,
                R.drawable.img_a6_sticker,
                R.string.text_a6_sticker,
                R.string.text_qr_size_10_5_x_14_8
            )
        )


        // A plan without numberEachQrRequest passes 0. The quantity sheet below receives the same
        // value, so both read one limit.
        adapter = RequestAbaQrAdapter(
            stickerList,
            viewModel2.preference.getPlan()?.numberEachQrRequest ?: 0,
            IntentLauncher(this),
            RefreshHandler(this),
            ItemCallback(3, this)
        )

        // Must run after adapter is assigned, because updateSubmitState and getSelectedItems read
        // adapter.currentList.
        binding.itemList.adapter = adapter

        qrStickerQuantityEnteredBottomSheet =
            QrStickerQuantityEnteredBottomSheet(
                binding.root,
                this,
                viewModel2.preference.getPlan()?.numberEachQrRequest ?: 0,
                ActionDispatcher(26, this)
            )

        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed, even
        // while the fragment lives on.
        viewModel2.exposedState.observe(viewLifecycleOwner, Observer(RequestResultHandler(this)))

        // One listener class serves several views and is told apart only by the integer: 0 here, 1
        // for the location field, 2 for the profile logo.
        binding.primaryInput.setOnClickListener(HomeClickListener(this@RequestAbaQrFragment, 0))

        binding.secondaryInput.setOnClickListener(ConfirmOrderClickListener(this@RequestAbaQrFragment, 0))

        binding.footerSection.inputEdit.setOnClickListener(HomeClickListener(this@RequestAbaQrFragment, 1))

        binding.doneButton.setOnClickListener(ConfirmOrderClickListener(this@RequestAbaQrFragment, 1))

    }

    /**
     * Android restores the receiving-option text into the view, but selectedReceivingOption starts
     * null in a new instance. Clearing the text keeps the view matching that empty state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.apply {
           binding.secondaryInputLayout.setLayoutText("")
        }
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        // Child fragments get their callbacks here rather than where they are created, so
        // fragments that the system recreates after a configuration change are wired again too.
        when (fragment) {
            is ReceivingOptionsFragment -> {
                fragment.onItemSelected = {

                    fragment.dismiss()

                    if (outletSummary?.allowPickUpQr == false) {

                        // A missing outletId is sent as an empty string rather than skipping the
                        // request.
                        loadOutlet(outletId = outletSummary?.outletId ?: "")

                    } else {
                        when (it.key) {
                            ReceivingQrOption.DeliveryType.PICK_UP -> {
                                showPickUpOption(it)
                                showBranchesMap()
                            }
                            // The check below compares against the option that was chosen before
                            // this one, so it must run before selectedReceivingOption is
                            // overwritten. Moving from pick-up to delivery clears the branch.
                            ReceivingQrOption.DeliveryType.DELIVERY -> {
                                val footerSection = binding.footerSection
                                footerSection.inputLayout.setStartIconDrawable(R.drawable.ic_location_24)
                                footerSection.inputLayout.hint =
                                    getString(R.string.hint_choose_delivery_location)
                                if (selectedReceivingOption?.key == ReceivingQrOption.DeliveryType.PICK_UP) {
                                    resetLocation()
                                }
                                // Shows the delivery-only rows, which showPickUpOption hides.
                                footerSection.group.fadeIn(false, 3)
                                binding.secondaryInputLayout.setLayoutText(it.title)
                                footerSection.root.fadeIn(false, 3)
                                selectedReceivingOption = it
                                showMapFragment()
                            }
                            else -> {}
                        }
                    }
                }
            }
            is ElneDorDialog -> {
                fragment.listener = OutletSelectionCallback(
                    this@RequestAbaQrFragment,
                    fragment)
            }
            is MapBranchesFragment -> {
                fragment.listener = OutletPickUpListener(
                    this@RequestAbaQrFragment
                )
            }
            is MapFragment -> {
                fragment.backPressListener = MapEventListener(
                    this@RequestAbaQrFragment)
            }
            is SwitchBusinessFragment -> {
                // Queued rather than run at once; attachSheetListener is called through
                // pendingTasks.
                pendingTasks.enqueue {
                    switchBusinessProfileDelegate.attachSheetListener(fragment)
                }
            }
        }
    }

    /**
     * Returns null when the menu item is missing or its action view is of another type.
     */
    fun findBusinessProfileMenuItem() =
        binding.headerSection.toolbar.menu.findItem(R.id.menu_business_profile)
            ?.actionView as? BusinessProfileMenuItem

    /**
     * Paired with onPinDialogSecondary: with no PIN dialog showing, toolbar progress is shown;
     * otherwise the dialog itself is put into its Loading state.
     */
    fun onPinDialogPrimary() {
        if (pinDialogController.currentPinDialog() == null) binding.toolbarInclude.progressView.show() else pinDialogController.handlePinState(
            PinDialogArgs.Loading
        )
    }

    fun onPinDialogSecondary() {
        if (pinDialogController.currentPinDialog() == null) binding.toolbarInclude.progressView.hide() else pinDialogController.handlePinState(
            PinDialogArgs.Ready
        )
    }

    /**
     * For a child fragment, parentFragmentManager is this fragment's childFragmentManager, so the
     * detach happens in the same manager that holds it.
     */
    fun dismissBranchesMap() {
        (childFragmentManager.findFragmentByTag("MapBranchesFragment") as? MapBranchesFragment)
            ?.run {
                parentFragmentManager.detachCurrentFragment(this)
            }
    }

    fun dismissMapFragment() {
        (childFragmentManager.findFragmentByTag("MapFragment") as? MapFragment)?.run {
            parentFragmentManager.detachCurrentFragment(this)
        }
    }

    /**
     * All three checks must pass. For example, quantities 0, 2, 0, 0 with an empty location field
     * leave the button disabled. The location check reads the field text, not selectedBranch or
     * deliveryAddress.
     */
    fun updateSubmitState() {
        val hasQuantity = adapter.currentList.any { it.quantity > 0 }
        val hasLocation = binding.footerSection.inputLayout.editText?.text?.isNotEmpty() == true
        binding.doneButton.isEnabled = hasQuantity && hasLocation && outletSummary != null
    }

    /**
     * Called on every switch between pick-up and delivery and after a business switch. It ends by
     * recomputing the confirm button.
     */
    fun resetLocation() {
        val footerSection = binding.footerSection
        selectedBranch = null
        selectedBranchLocation = null
        deliveryAddress = null
        footerSection.hintText.setText(R.string.text_empty)
        footerSection.labelText.setText(R.string.text_empty)
        footerSection.inputLayout.setLayoutText("")
        updateSubmitState()
    }

    fun dismissOutletDialog() {
        (childFragmentManager.findFragmentByTag("SelectOutletDialogFragment") as? ElneDorDialog)
            ?.closeSheet()
    }

    /**
     * The delegate's initial position is reset to the profile's own position before the sheet
     * closes, when that position is non-null. The sheet is looked up in the delegate's fragment's
     * manager.
     */
    fun dismissSwitchProfileSheet() {
        businessProfileSummary.position?.run { switchBusinessProfileDelegate.initialSelectedPosition = this }

        (switchBusinessProfileDelegate.fragment.childFragmentManager.findFragmentByTag(
            "SwitchBusinessProfileBottomSheetDialog"
        ) as? SwitchBusinessFragment)?.closeSheet()
    }

    /**
     * Keeps the adapter's order and leaves out zero quantities. For example, a table standee at 3
     * with every other sticker at 0 gives a single request for 3 of the table standee's rawValue.
     */
    fun getSelectedItems(): ArrayList<QrStickerRequest> {
        val objects = arrayListOf<QrStickerRequest>()
        adapter.currentList.forEach {

            if (it.quantity != 0) {
                objects.add(
                    QrStickerRequest(
                        type = it.key.rawValue,
                        quantity = it.quantity
                    )
                )
            }
        }
        return objects
    }

    fun getDeliveryFee(): Double {
        // Only a plan that says isFreeDelivery true waives the fee. A missing plan charges the
        // branch location's fee, or 0.0 when no location is chosen.
        return if (session.getPlan()?.isFreeDelivery != true) {
            selectedBranchLocation?.deliveryFee ?: 0.0
        } else {
            0.0
        }
    }

    /**
     * The outlet request's callbacks are built from the view model, and its subscription is
     * tracked in the view model's disposables.
     */
    fun loadOutlet(outletId: String) {
        with(viewModel) {
            ApiResultHandler.execute(
                repository.observeAttachments(outletId),
                PostOutletEvent(this),
                ResetCommandAction(this),
                ReceiptResultHandler(this),
                ErrorCommandHandler(this),
                disposables
            )
        }
    }

    /**
     * Mirror of the delivery branch: the check uses the previous option before it is replaced, and
     * the delivery-only rows are hidden.
     */
    fun showPickUpOption(option: ReceivingQrOption) {
        val footerSection = binding.footerSection
        footerSection.inputLayout.setStartIconDrawable(R.drawable.ic_bank_account_grey)
        footerSection.inputLayout.hint = getString(R.string.hint_choose_branch)
        if (selectedReceivingOption?.key == ReceivingQrOption.DeliveryType.DELIVERY) {
            resetLocation()
        }
        footerSection.group.hideWithFade(false)
        binding.secondaryInputLayout.setLayoutText(option.title)
        footerSection.root.fadeIn(false, 3)
        selectedReceivingOption = option
    }

    /**
     * Other sheets are closed first so the map is the only child on top. An explicit latLng
     * overrides the outlet's stored position.
     */
    fun showBranchesMap(
        latLng: LatLng? = null,
        pickNearestBranch: Boolean = false

    ) {
        dismissSwitchProfileSheet()
        dismissOutletDialog()

        val selectedLatLng = latLng ?: this@RequestAbaQrFragment.selectedLatLng
        val selectedBranch = this@RequestAbaQrFragment.selectedBranch

        // A branch or position that is still null is left out of the arguments.
        // PICK_NEAREST_BRANCH is always written.
        childFragmentManager.showFragment(
            R.id.requestAbaQrFragmentContainer,
            MapBranchesFragment().apply {
                if (arguments == null) {
                    arguments = Bundle().apply {
                        if (selectedBranch != null) {
                            putParcelable("SELECTED_BRANCH", selectedBranch)
                        }
                        selectedLatLng?.let {
                            putParcelable("SELECTED_LAT_LNG", it)
                        }
                        putBoolean("PICK_NEAREST_BRANCH", pickNearestBranch)
                    }
                } else {
                    arguments?.run {
                        if (selectedBranch != null) {
                            putParcelable("SELECTED_BRANCH", selectedBranch)
                        }
                        selectedLatLng?.let {
                            putParcelable("SELECTED_LAT_LNG", it)
                        }
                        putBoolean("PICK_NEAREST_BRANCH", pickNearestBranch)
                    }
                }
            }, "MapBranchesFragment"
        )

    }

    /**
     * With no delivery address yet, the map starts from a MapData with every field null, centred
     * on selectedLatLng.
     */
    fun showMapFragment() {
        dismissSwitchProfileSheet()
        dismissOutletDialog()
        childFragmentManager.showFragment(
            R.id.requestAbaQrFragmentContainer,
            MapFragment.MapFragmentFactory.newInstance(
                MapUtils.defaultMapOptions(), deliveryAddress ?: MapData(null, null, null),
                true,
                selectedLatLng,
                outletSummary
            ), "MapFragment"
        )
    }

    fun showErrorMessage(message: String, errorCode: String?) {
        // The PIN dialog is moved to its error state before the message dialog opens, and the
        // message is shown in both cases.
        pinDialogController.handlePinState(PinDialogArgs.Error(null))
        MessageDialogFragment().apply {
            if (arguments == null) {
                // errorCode may be null, and it is stored under ERROR_CODE as such.
                arguments = bundleOf(
                    "content" to message,
                    "ERROR_CODE" to errorCode
                )
            } else {
                arguments?.apply {
                    putString("content", message)
                    putString("ERROR_CODE", errorCode)
                }
            }
        }.show(childFragmentManager, "ErrorMessageDialog")
    }

    /**
     * After a business switch: the chosen receiving option, location, fee and total are cleared,
     * as they belonged to the previous business's outlet.
     */
    fun refreshData() {
        binding.secondaryInputLayout.setLayoutText("")
        binding.footerSection.root.hideWithFade(false)
        selectedReceivingOption = null
        // Also recomputes the confirm button, which reads the location field cleared here.
        resetLocation()
    }

    /** The same view model as viewModel, under the name the screen's handlers use. */
    val viewModel2: LockScreenViewModel get() = viewModel

    /** Opens the quantity sheet for the sticker (its position set), showing its current count. */
    fun showQuantitySheet(sticker: QrSticker) {
        // The sticker is assigned before the sheet expands, so the quantity entered there applies
        // to this sticker.
        qrStickerQuantityEnteredBottomSheet.qrSticker = sticker
        // A count of 0 shows an empty field rather than "0".
        qrStickerQuantityEnteredBottomSheet.viewBinding.inputField
            .setText(if (sticker.quantity > 0) sticker.quantity.toString() else "")
        qrStickerQuantityEnteredBottomSheet.expandSheet()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
