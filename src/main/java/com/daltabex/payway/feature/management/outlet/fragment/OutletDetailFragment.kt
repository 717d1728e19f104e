/*
 * Shows and edits one outlet: it loads the outlet's details by the outlet id in its arguments and
 * the merchant id of the business profile summary, and re-requests them whenever the cashier list
 * must be refreshed. onCreate must run before onViewCreated because the view setup reads the
 * summary. onViewCreated binds the layout and builds the PIN launcher, the two bottom sheets, the
 * image chooser, the discard dialog and the cashier list. It then attaches observers and starts
 * the first fetch. Toolbar actions, edits and Telegram group changes each go through a PIN dialog
 * and repository requests whose callbacks are objects built around this fragment. Those callbacks
 * reach back into it through the public fields and methods near the end, sharing the outlet and
 * business profile state with the screen.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import app.analytics.config.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import app.business.registration.BusinessProfileAction
import app.cashier.outlets.LinkedCashierAdapter
import app.cashier.outlets.PopupMenuAdapter
import app.cashback.ui2.CashierListDialogFragment
import com.daltabex.payway.R
import app.merchant.model.AccountType
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.Outlet2
import app.merchant.model.OutletSummary
import app.merchant.model.User
import com.daltabex.payway.util.PopupMessage
import com.daltabex.payway.core.ui.view.BasePopupWindow
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Picasso
import app.ui.helpers.ConfirmationDialogController
import app.ui.binding.TelegramBotBinding as FragmentOutletDetailBinding
import app.event.AppEvent
import app.ui2.ContextUtils
import app.ui2.collapseHeight
import app.ui2.expandHeight
import app.ui2.hideWithFade
import app.ui2.showFragmentToast
import app.ui2.resetRotation
import app.ui2.rotateUpsideDown
import extensions.showWithFade
import app.cashier.ui.ImagePicker as ImageChooser
import app.intent.AddCashierIntent
import app.intent.BusinessNameOptionSetupIntent
import app.intent.OfficialBusinessNameSetupIntent
import app.ui3.KeyboardVisibilityListener as GlobalLayoutListener
import app.ui3.ViewUtils
import app.map.MapData
import app.dialog.fragments.MessageDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cashback.ui3.OutletSelectedHandler as AddCashierClickListener
import outletdetail.OutletAppBarOffsetListener
import app.cashback.ui3.OutletMenuListener as OutletDetailActionListener
import app.cashback.ui3.FileSelectedHandler as OutletImageChooserCallback
import app.cashback.ui3.FragmentClickListenerBinder as OutletImagePickedListener
import app.cashback.ui3.OutletEditClickListener as OutletInfoClickListener
import app.cashback.ui3.OutletLoadingObserver as OutletLayoutCallback
import app.cashback.ui3.PopupMenuItemHandler
import outletdetail.OutletMissingDialogCallback
import app.cashback.ui3.OutletSearchCallback as OutletPinVerifiedListener
import app.cashback.ui3.OutletSheetClickListener
import app.cashback.ui3.StatusResultListener as OutletToggleConfirmListener
import outletdetail.TelegramBotStateObserver
import app.cashback.ui3.OutletSearchHandler as TelegramGroupIdPinCallback
import app.cashback.ui3.CashierRemovalHandler as UnlinkCashierListener
import app.cashier.dialog.DeleteOutletInit
import app.cashier.dialog.DisableOutletInit
import app.cashier.dialog.EditOutletInit
import app.cashier.dialog.EnableOutletInit
import app.cashier.dialog.PinDialogLauncher
import app.lockscreen.PinDialogFragment
import app.cashier.dialog.PinDialogArgs
import refresh.CashierRefreshListener
import app.network.handleApiResult as executeRequest
import app.onboarding.SignInViewModel
import app.payway.model.SwitchState
import app.payway.model.VerificationStatus
import success.SuccessDialogConfig
import app.ui.success.SuccessDialogFragment
import telegram.TelegramGroupIdCallback
import crop.UCropOptions
import io.reactivex.subjects.PublishSubject
import app.cashier2.CashierViewModel
import app.cashier2.ShowDoneStateAction
import app.merchant.model.TelegramBot
import androidx.core.view.isVisible
import com.google.gson.JsonElement
import app.cashier2.ErrorStateHandler2 as FetchOutletErrorHandler
import app.cashier2.ClearStateAction3 as FetchOutletFinishHandler
import app.cashier2.ShowLoadingAction3 as FetchOutletStartHandler
import app.cashier2.ShowCardAction as FetchOutletSuccessHandler
import app.cashier2.ErrorStateHandler2 as UpdateOutletErrorHandler
import app.cashier2.ClearStateAction3 as UpdateOutletFinishHandler
import app.cashier2.ShowLoadingAction3 as UpdateOutletStartHandler
import app.cashier2.SubmitCodeHandler as UpdateOutletSuccessHandler
import app.solvatra.SolvaTraUpdater as AppWidgetHelper
import app.solvatra.UpdateWidgetsAction as AppWidgetUpdate
import java.util.ArrayList

class OutletDetailFragment :
    BaseFragment<CashierViewModel>(CashierViewModel::class, R.layout.fragment_outlet_detail),
    CashierRefreshListener {

    /**
     * Keys and lookups shared with code that finds this screen from outside. The argument keys
     * must match the ones used to build this fragment's arguments.
     */
    companion object Finder {
        const val DEFAULT_INDEX = 0
        const val INIT_FLAG = 0
        const val NONE = 0

        private const val TAG = "OutletDetailFragment"

        /**
         * getOutletId reads this key and gets an empty string when it is absent.
         */
        private const val OUTLET_ID = "OUTLET_ID"
        private const val ARG_BUSINESS_PROFILE_SUMMARY = "ARG_BUSINESS_PROFILE_SUMMARY"
        /**
         * The tag ties the missing-city dialog shown in applyBusinessProfile to onAttachFragment,
         * which looks for it when the dialog attaches.
         */
        private const val MESSAGE_DIALOG_TAG = "missing_city_dialog"
        /**
         * These two keys carry the message and error code that showMessageDialog puts into the
         * dialog's arguments.
         */
        private const val KEY_ERROR_CODE = "ERROR_CODE"
        private const val KEY_CONTENT = "content"

        /**
         * The safe cast gives null both when nothing carries TAG and when the fragment under that
         * tag is of another type.
         */
        fun findFragment(fragment: Fragment): OutletDetailFragment? {
            return fragment.childFragmentManager.findFragmentByTag(TAG) as? OutletDetailFragment
        }

        /** The toolbar menu handling, for the menu listener outside this class. */
        @JvmStatic
        fun handleMenuItem(fragment: OutletDetailFragment, menuItem: MenuItem): Boolean = fragment.handleMenuItem(menuItem)

        /** The detail fragment shown under the fragment that owns [view]. */
        fun findIn(view: View): OutletDetailFragment? = findFragment(FragmentManager.findFragment(view))
    }

    /**
     * Assigned first thing in onViewCreated, so reading it earlier throws; onDestroyView still
     * uses it to remove the layout listener and cancel the banner load.
     */
    lateinit var binding: FragmentOutletDetailBinding
    /**
     * Set in onCreate from the arguments; the non-null cast throws if the argument is missing or
     * of another type. applyBusinessProfile replaces it with newer data.
     */
    lateinit var businessProfileSummary: BusinessProfileSummary
    val viewRegistry: PublishSubject<View> = PublishSubject.create()

    /**
     * Cleared in onDestroy so the host is not reached after this fragment is gone.
     */
    var listener: OutletDetailListener? = null
    var pendingAction: Int = 0
    @JvmField
    var outlet: Outlet2? = null
    /**
     * Read only by createOutletInfo, which builds the map data from it rather than from outlet.
     */
    var originalOutlet: Outlet2? = null
    @JvmField
    var popupMessage: PopupMessage? = null
    /**
     * Rebuilt on each showTelegramGroup call, replacing the previous menu; it stays null until the
     * first call and is exposed as infoPopupWindow.
     */
    private var telegramPopupMenu: PopupMenu? = null
    /**
     * Mirrors the info icon's visibility as last set by updateInfoIcon, for popupMessageEnabled.
     */
    private var isInfoIconShown = false
    /**
     * Set to true when the add-cashier screen returns OK.
     */
    var cashierAdded: Boolean = false
    /**
     * Consumed in onResume, which clears it and fetches again.
     */
    private var pendingRefresh: Boolean = false

    /**
     * Resolved lazily by Koin on first use; its profileState drives the Telegram bot section.
     */
    private val telegramBotViewModel: SignInViewModel by viewModel()

    /**
     * Kept so onDestroyView can remove the same listener that onViewCreated registered.
     */
    private var globalLayoutListener: GlobalLayoutListener? = null

    /**
     * This and the other lateinit views and helpers below are created in onViewCreated, so using
     * them before the view exists throws.
     */
    lateinit var pinDialogController: PinDialogLauncher

    lateinit var linkedCashiersAdapter: LinkedCashierAdapter

    lateinit var telegramBotBottomSheet: TelegramGroupIdBottomSheetWrapper
    lateinit var editOutletBottomSheet: EditOutletBottomSheet

    private lateinit var imageChooserDialogDelegate: ImageChooser
    private lateinit var confirmationDialogDelegate: ConfirmationDialogController

    /**
     * The host's side of this screen: updated outlet data, navigation requests, the business name
     * setup result and loading changes.
     */
    interface OutletDetailListener {
        fun onOutletUpdated(outletInfo: MapData)
        fun onBack()
        fun onAddressRequested()
        fun onEditRequested()
        fun onDeleteRequested()
        fun onCityRequested()
        fun onTelegramRequested()
        fun onResultReceived(businessNameOptionSetupIntent: BusinessNameOptionSetupIntent)
        fun onLoadingChanged(loading: Boolean)
    }

    /**
     * Dialog callbacks are not saved with fragment state, so they are set here each time a child
     * dialog attaches. The missing-city dialog gets a callback only while outlet is still null. A
     * cashier list dialog always gets the add-cashier callbacks.
     */
    override fun onAttachFragment(childFragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(childFragmentManager, fragment)
        if (fragment is MessageDialogFragment) {
            if (outlet == null && fragment.tag == MESSAGE_DIALOG_TAG) {
                fragment.onConfirmCallback = OutletMissingDialogCallback(this)
                fragment.isCancelable = false
            }
        } else if (fragment is CashierListDialogFragment) {
            fragment.listener = AddCashierCallbacks(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, which needs the summary for the edit sheet and the first
        // fetch.
        businessProfileSummary =
            requireArguments().get(ARG_BUSINESS_PROFILE_SUMMARY) as BusinessProfileSummary
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onDestroyView() {
        // The global layout listener is removed here so it does not outlive the fragment's view.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
        super.onDestroyView()
        // The banner load is cancelled after the view is torn down so a late image is not put into
        // a dead view.
        Picasso.get().cancelRequest(binding.appbarLayout.banner)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before fetching, so one pending refresh causes only one request.
        if (pendingRefresh) {
            pendingRefresh = false
            fetchBusinessProfile()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentOutletDetailBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        with(binding.appbarLayout) {
            // The secondary app bar starts collapsed; setAppBarExpanded opens it later.
            secondaryAppBar.setExpanded(false)
            with(toolbarOutlet) {
                inflateMenu(R.menu.menu_outlet_details)
                // Toolbar clicks go through the same handler as the companion's handleMenuItem.
                setOnMenuItemClickListener { handleMenuItem(it) }
            }
            secondaryAppBar.addOnOffsetChangedListener(OutletAppBarOffsetListener(this@OutletDetailFragment))
        }
        pinDialogController =
            PinDialogLauncher(requireContext(), childFragmentManager)

        // The Telegram group id sheet lives in the coordinator layout and follows this fragment's
        // lifecycle.
        telegramBotBottomSheet = TelegramGroupIdBottomSheetWrapper(
            binding.coordOutlet,
            lifecycle,
            TelegramGroupIdPinCallback(this),
            BottomSheetToggleHandler(this)
        )

        imageChooserDialogDelegate =
            ImageChooser(this, OutletImagePickedListener(this, 1), R.string.upload_image).apply {
                setCropStyle(UCropOptions.CropStyle.BANNER)
            }

        // Shown by shouldInterceptBack as the last step of back handling, with the discard-change
        // message.
        confirmationDialogDelegate = ConfirmationDialogController(requireContext(), childFragmentManager, R.string.discard_change, null)

        // A missing business name is passed as an empty string.
        editOutletBottomSheet =
            EditOutletBottomSheet(
                businessProfileSummary.businessName ?: "",
                binding.coordOutlet,
                lifecycle
            ).apply {
                listener = EditOutletCallbacks(this@OutletDetailFragment)
            }

        // The adapter starts empty; addItem after an add-cashier result and clearItems in
        // refreshCashiers change it.
        val outlets = ArrayList<User>()
        linkedCashiersAdapter = LinkedCashierAdapter(
            cashiers = outlets,
            onAdd = AddCashierClickListener(this),
            onUnlink = UnlinkCashierListener(this)
        )

        with(binding.recyclerViewCashier) {
            // Cashiers scroll horizontally, and nested scrolling is turned off for this list.
            layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = linkedCashiersAdapter
            ViewCompat.setNestedScrollingEnabled(this, false)
        }

        binding.motionLayout.setOnClickListener(OutletInfoClickListener(this, 0))

        with(binding.outletInfoLayout) {
            imgInfo.setOnClickListener(OutletSheetClickListener(this@OutletDetailFragment, 2))
            imgEditOutlet.setOnClickListener(OutletInfoClickListener(this@OutletDetailFragment, 1))
        }

        // The layout callback is registered on the root view; the returned listener is stored for
        // removal in onDestroyView.
        globalLayoutListener = ViewUtils.addGlobalLayoutListener(binding.root, OutletLayoutCallback(this))

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again with a new view.
        viewModel.outletState.observe(viewLifecycleOwner, OutletStateConsumer(this))

        telegramBotViewModel.profileState.observe(viewLifecycleOwner, TelegramBotStateObserver(this))

        // Each new view triggers a fresh detail request.
        fetchBusinessProfile()
    }

    /**
     * hideKeyboard runs on every back press. The || stops at the first step that returns true, so
     * one press collapses the edit sheet, or else the Telegram sheet, or else shows the discard
     * dialog. If the edit sheet is expanded, the other two are not touched.
     */
    override fun shouldInterceptBack(): Boolean {
        hideKeyboard()

        return editOutletBottomSheet.collapseIfExpanded() ||
            telegramBotBottomSheet.collapseIfExpanded() ||
            confirmationDialogDelegate.showDialog()
    }

    /**
     * Each handled item returns true even when no dialog opens; other ids go to the default
     * options handling. Deactivate and delete log analytics before the id check, so the event is
     * logged even with no outlet. Activate still opens its PIN dialog with an empty id when outlet
     * is null. Deactivate returns with no dialog in that case, and delete simply skips the dialog.
     */
    private fun handleMenuItem(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_activate -> {
                val targetStatus: String = SwitchState.ENABLED.value
                val controller = pinDialogController
                val outletId = outlet?.id ?: ""

                val confirmationListener = OutletToggleConfirmListener(this, targetStatus, 0)

                EnableOutletInit(controller, outletId).let { config ->
                    PinDialogFragment.Factory.newInstance(config).apply {
                        pinListener = confirmationListener

                        show(controller.fragmentManager)
                    }
                }

                return true
            }
            R.id.menu_deactivate -> {
                // firebaseAnalytics may be null, and then no event is logged.
                val analytics = AnalyticsLogger.instance.firebaseAnalytics
                analytics?.logEvent("sales_point_settings", bundleOf("option" to "deactivate"))
                val targetStatus: String = SwitchState.DISABLED.value
                val outlet = outlet?.id ?: return true
                val confirmationListener = OutletToggleConfirmListener(this, targetStatus, 1)
                DisableOutletInit(pinDialogController, outlet).let { config ->
                    PinDialogFragment.Factory.newInstance(config).apply {
                        pinListener = confirmationListener

                        show(pinDialogController.fragmentManager)
                    }
                }
                return true
            }
            R.id.menu_delete -> {
                val analytics = AnalyticsLogger.instance.firebaseAnalytics
                analytics?.logEvent("sales_point_settings", bundleOf("option" to "delete"))
                outlet?.id?.let { outletId ->
                    val confirmationListener = OutletPinVerifiedListener(this, 1)

                    DeleteOutletInit(pinDialogController, outletId).let { config ->
                        PinDialogFragment.Factory.newInstance(config).apply {
                            pinListener = confirmationListener

                            show(pinDialogController.fragmentManager)
                        }
                    }
                }
                return true
            }
        }

        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * A position is made only when both coordinates exist. For example, latitude 11.5 with a null
     * longitude gives a null position, while the name and address are still passed.
     */
    fun createOutletInfo(): MapData {
        val lat = originalOutlet?.latitude
        val lng = originalOutlet?.longitude
        val position = if (lat == null || lng == null) null else LatLng(lat, lng)

        return MapData(position, originalOutlet?.outletName, originalOutlet?.address)
    }

    /**
     * The result comes back through onActivityResult under REQUEST_CODE_ADD_CASHIER.
     */
    fun openEditOutlet(outletInfo: OutletSummary) {
        startActivityForResult(
            AddCashierIntent(
                requireContext(),
                AddCashierIntent.CashierTriggerSource.EDIT_OUTLET,
                outletInfo,
                businessProfileSummary
            ), R.id.REQUEST_CODE_ADD_CASHIER
        )
    }

    /**
     * Nothing is sent when there is no outlet id. A null city goes to the repository as null, but
     * the success handler gets an empty string through orEmpty.
     */
    fun updateOutlet(newCity: String?, newAddress: String?) {
        outlet?.id?.let {
            val cashierViewModel = viewModel
            // The request's subscription joins the view model's composite disposable, so it is
            // cleaned up along with the view model's other work.
            executeRequest(
                cashierViewModel.repository.updateOutlet(it, newCity, newAddress),
                UpdateOutletStartHandler(cashierViewModel),
                UpdateOutletFinishHandler(cashierViewModel),
                UpdateOutletSuccessHandler(cashierViewModel, newCity.orEmpty()),
                UpdateOutletErrorHandler(cashierViewModel),
                cashierViewModel.compositeDisposable
            )
        }
    }

    /**
     * The status is compared as strings against the enum values: UNVERIFIED or REJECTED shows the
     * icon, and any other value, including null, hides it.
     */
    private fun updateInfoIcon() {
        val imageView = binding.outletInfoLayout.imgInfo
        val status = businessProfileSummary.verificationStatus
        if (status == VerificationStatus.UNVERIFIED.value || status == VerificationStatus.REJECTED.value) {
            imageView.showWithFade()
            isInfoIconShown = true
        } else {
            isInfoIconShown = false
            imageView.hideWithFade(false)
        }
    }

    fun applyBusinessProfile(businessProfile: BusinessProfileSummary?) {
        // A null profile keeps the current summary and icon; the city check below runs either way.
        businessProfile?.let {
            businessProfileSummary = it
            updateInfoIcon()
        }

        // The dialog is not cancelable, so its confirm button is the only way out; it asks the
        // host to update the outlet with the map data.
        if (outlet?.isCityMissing == true) {
            val dialogFragment = MessageDialogFragment.createWithOptions(
                content = getString(R.string.msg_this_outlet_is_missing_the_city),
                positiveLabel = getString(R.string.text_add_city)
            )
            dialogFragment.isCancelable = false
            // This lambda lives only on this instance of the dialog; once the dialog is recreated,
            // onAttachFragment supplies the callback instead.
            dialogFragment.onConfirmCallback = { listener?.onOutletUpdated(createOutletInfo()) }
            dialogFragment.show(childFragmentManager, MESSAGE_DIALOG_TAG)
        }
    }

    /**
     * The keyboard is hidden before the PIN dialog opens.
     */
    fun requestPinConfirmation() {
        hideKeyboard()
        val showOutlet = OutletPinVerifiedListener(this, 0)
        val message = getString(R.string.msg_enter_pin_to_continue)

        pinDialogController.showPinDialog(
            showOutlet,
            desc = message
        )
    }

    /**
     * Requests the outlet detail, not the profile, using the argument outlet id and the summary's
     * merchant id, or an empty string when that is null. It runs from onViewCreated, from onResume
     * when a refresh is pending, and from refreshCashiers.
     */
    private fun fetchBusinessProfile() {
        val cashierViewModel = viewModel
        val outletId = getOutletId()
        val merchantId = businessProfileSummary.merchantId ?: ""
        executeRequest(
            cashierViewModel.repository.getOutletDetail(outletId, merchantId),
            FetchOutletStartHandler(cashierViewModel),
            FetchOutletFinishHandler(cashierViewModel),
            FetchOutletSuccessHandler(cashierViewModel),
            FetchOutletErrorHandler(cashierViewModel),
            cashierViewModel.compositeDisposable
        )
    }

    /** The view model FileSelectedHandler uploads through. */
    val cashierViewModel get() = viewModel

    /**
     * The JvmName avoids a JVM signature clash between this property's getter and the getOutletId
     * function below.
     */
    val outletId: String @JvmName("outletId") get() = getOutletId()

    fun getOutletId(): String {
        return requireArguments().getString(OUTLET_ID, "")
    }

    /**
     * A null message becomes an empty subtitle; the title and button text come from string
     * resources.
     */
    private fun buildSuccessDialog(message: String?): SuccessDialogConfig {
        val context = requireContext()
        return with(SuccessDialogConfig(context)) {
            config.title = getString(R.string.success)
            config.subtitle = message.orEmpty()
            config.buttonLabel = context.getString(R.string.button_done)
            this
        }
    }

    /**
     * The setup section is hidden and the linked-group section shown. Its action popup is rebuilt
     * with edit and unlink items, which are dispatched to PopupMenuItemHandler.
     */
    fun showTelegramGroup(botTitle: String?, telegramId: String?) {
        with(binding) {
            with(telegramBotSectionView) {
                hideWithFade(false)
            }

            with(addedTelegramBotSectionView) {
                showWithFade()

                telegramPopupMenu = PopupMenu(
                    requireContext(),
                    arrayListOf(
                        PopupMenuAdapter.PopupItem(
                            1,
                            R.drawable.ic_edit_24,
                            R.string.edit_telegram_group_id
                        ), PopupMenuAdapter.PopupItem(2, R.drawable.ic_red_close_24, R.string.unlink_telegram_group)
                    ),
                    lifecycle
                ).apply {
                    itemClickListener = PopupMenuItemHandler(this@OutletDetailFragment)
                }

                with(viewBinding) {
                    // A null or empty title hides the group name line; the group id line is always
                    // set, with the id put into the label_group_id format.
                    if (botTitle.isNullOrEmpty()) {
                        telegramGroupNameText.hideWithFade(false)
                    } else {
                        telegramGroupNameText.text = botTitle
                    }
                    titleText.text = context.getString(
                        R.string.label_group_id, telegramId
                    )
                }

                setActionClickListener(OutletSheetClickListener(this@OutletDetailFragment, 1))
            }
        }
    }

    /**
     * The reverse of showTelegramGroup: the linked-group section is hidden and the setup section
     * shown. Its instructions appear only when Telegram is installed.
     */
    private fun showTelegramSetup() {
        with(binding) {
            with(addedTelegramBotSectionView) {
                hideWithFade(false)
            }

            with(telegramBotSectionView) {
                showWithFade()
                setLinkTelegramClickListener(OutletSheetClickListener(this@OutletDetailFragment, 0))

                with(requireContext()) {
                    if (ContextUtils.isTelegramInstalled(this)) {
                        // The instructions start collapsed until the stored preference says they
                        // were expanded.
                        val collapsed = appPreferences.isTelegramInstructionExpanded().not()

                        with(viewBinding) {
                            groupSetupInstruction.showWithFade()
                            with(chipContainer) {
                                // The instruction steps are only added once
                                if (childCount <= 0) {
                                    addView(createInstructionItem(R.string.telegram_instruction1, "1"))
                                    addView(createInstructionItem(R.string.telegram_instruction2, "2"))
                                    addView(createInstructionItem(R.string.telegram_instruction3, "3"))

                                    val listener = TelegramGroupIdCallback(8, telegramBotSectionView)
                                    // The caption and the arrow share one listener, so either one
                                    // toggles the instructions.
                                    captionText.setOnClickListener(listener)
                                    imgArrow.setOnClickListener(listener)

                                    if (collapsed) {
                                        scrollViewInstruction.collapseHeight()
                                        imgArrow.rotateUpsideDown()
                                    } else {
                                        scrollViewInstruction.expandHeight()
                                        imgArrow.resetRotation()
                                    }

                                    // The section is told the starting state so its toggle begins
                                    // from the state drawn here.
                                    telegramBotSectionView.isInstructionCollapsed = collapsed
                                }
                            }
                        }
                    } else {
                        with(viewBinding) {
                            groupSetupInstruction.hideWithFade(false)
                        }
                    }
                }
            }
        }
    }

    fun startBusinessNameChange() {
        // Corporate accounts go to the official business name setup and all others to the option
        // setup. Both use the same request code, handled in onActivityResult.
        if (businessProfileSummary.accountType == AccountType.CORPORATE) {
            val context: android.content.Context = requireContext()
            startActivityForResult(
                OfficialBusinessNameSetupIntent(
                    context,
                    businessProfileSummary,
                    BusinessProfileAction.BUSINESS_NAME_CHANGE,
                    BusinessNameOptionSetupIntent.BusinessNameScreen.CHANGE_BUSINESS_NAME,
                    null,
                    null
                ),
                R.id.REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP
            )
        } else {
            val context: android.content.Context = requireContext()
            startActivityForResult(
                BusinessNameOptionSetupIntent(
                    context,
                    businessProfileSummary,
                    BusinessNameOptionSetupIntent.BusinessNameScreen.CHANGE_BUSINESS_NAME
                ),
                R.id.REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP
            )
        }
    }

    override fun refreshCashiers() {
        // The list is emptied first, so it is blank until the new detail response fills it.
        linkedCashiersAdapter.clearItems()
        fetchBusinessProfile()
    }

    /**
     * Moves the app bar with animation. The stored preference is marked only on an expand while it
     * is still unmarked, and collapsing never clears it. For example, expanded=true with the
     * preference false marks it, and expanded=false changes nothing.
     */
    fun setAppBarExpanded(expanded: Boolean) {
        binding.appbarLayout.secondaryAppBar.setExpanded(expanded, true)
        val sheetExpanded = appPreferences.isTelegramInstructionExpanded()
        if (expanded && !sheetExpanded) {
            appPreferences.markTelegramInstructionExpanded()
        }
    }

    fun setNestedScrollEnabled(enabled: Boolean) {
        with(binding) {
            nestedScrollView.isNestedScrollingEnabled = enabled
        }
    }

    fun showMessageDialog(message: String, errorCode: String?) {
        val dialogFragment = MessageDialogFragment()
        // A new dialog normally has no arguments, so the first branch runs; both branches store
        // the same two values.
        if (dialogFragment.arguments == null) {
            dialogFragment.arguments = Bundle().apply {
                putString(KEY_CONTENT, message)
                putString(KEY_ERROR_CODE, errorCode)
            }
        } else {
            dialogFragment.arguments?.apply {
                putString(KEY_CONTENT, message)
                putString(KEY_ERROR_CODE, errorCode)
            }
        }
        dialogFragment.show(childFragmentManager)
    }

    /**
     * The PIN dialog state is reset before the success dialog shows.
     */
    fun showSuccessDialog(message: String?) {
        pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
        val successData = buildSuccessDialog(message)
        val dialog = SuccessDialogFragment.Factory.newInstance(successData.config)
        dialog.show(childFragmentManager, "SuccessDialogFragment")
    }

    /**
     * Same as showSuccessDialog, but the cashier list is cleared and the detail is requested again
     * before the dialog shows.
     */
    fun showSuccessAndRefresh(message: String?) {
        pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
        refreshCashiers()
        val successData = buildSuccessDialog(message)
        val dialog = SuccessDialogFragment.Factory.newInstance(successData.config)
        dialog.show(childFragmentManager, "SuccessDialogFragment")
    }

    /**
     * Home screen widgets are updated with this outlet, and an event with the outlet's id and
     * status is posted on the app event bus.
     */
    fun onOutletSelected(outletInfo: OutletSummary) {
        val widgetHelper = AppWidgetHelper.instance
        widgetHelper.updateWidgets(AppWidgetUpdate(widgetHelper, outletInfo, null, null, null))
        repository.post(
            AppEvent.AppWidgetOutletStatusUpdated(
                outletInfo.outletId,
                outletInfo.status
            )
        )
    }

    fun confirmPinAndSave() {
        val supportFragmentManager = pinDialogController.fragmentManager

        // An empty id is used when no outlet is loaded; the PIN dialog still opens.
        val outletId = outlet?.id ?: ""

        val showOnUse = OutletDetailActionListener(this)

        // Backing out of the PIN dialog re-applies the current summary, which refreshes the info
        // icon and re-checks the missing city.
        val onAction = { applyBusinessProfile(businessProfileSummary) }

        EditOutletInit(pinDialogController, outletId).let { config ->
            PinDialogFragment.Factory.newInstance(config).apply {
                pinListener = showOnUse
                backPressCallback = onAction

                show(supportFragmentManager)
            }
        }
    }

    /**
     * Checked in order. An OK business name result with data collapses the edit sheet and goes to
     * the listener. An OK add-cashier result adds the returned cashier. Every other result,
     * including a cancelled one for those two codes, goes to the image chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == R.id.REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP && resultCode == Activity.RESULT_OK && data != null) {
            editOutletBottomSheet.collapseSheet()
            listener?.onResultReceived(BusinessNameOptionSetupIntent(data))
        } else if (requestCode == R.id.REQUEST_CODE_ADD_CASHIER && resultCode == Activity.RESULT_OK) {
            val cashierIntent = AddCashierIntent(data)
            val cashier = cashierIntent.getParcelableExtra<User>("KEY_CASHIER")
            // The flag is set even when the result carries no cashier.
            cashierAdded = true
            cashier?.let {
                linkedCashiersAdapter.addItem(null, it)
            }
        } else {
            imageChooserDialogDelegate.onActivityResult(requestCode, resultCode, data, requireActivity(), OutletImageChooserCallback(this))
        }
    }

    /** The app-wide event bus, under the names the outlet handlers use. */
    val repository get() = appRepository

    fun eventBus() = appRepository

    /** Takes the linked group off the screen and shows the Telegram setup section instead. */
    fun hideTelegramGroup() = showTelegramSetup()

    /** A short message at the bottom of the screen. */
    fun showMessage(message: String) = showFragmentToast(message = message)

    /** An error as a message dialog, with the error code when there is one. */
    fun showErrorDialog(message: String?, code: String?) = showMessageDialog(message.orEmpty(), code)

    /**
     * Same as showErrorDialog; a null message becomes empty text.
     */
    fun showErrorMessage(message: String?, code: String?) = showErrorDialog(message, code)

    /** The app's stored settings, under the name this screen uses. */
    val appPreferences get() = session

    /** The "extra" part of the last outlet detail response. */
    var detailsExtra: JsonElement? = null

    /** Draws what the header and info rows don't: the edit icon shows only for an editable outlet. */
    fun renderOutlet() {
        // A null outlet or a null editable flag hides the edit icon.
        binding.outletInfoLayout.imgEditOutlet.isVisible = outlet?.editable == true
    }

    /** Links the verified Telegram [group] to [outlet], confirmed with [pin]; success posts Cleared. */
    fun linkTelegramGroup(pin: String, outlet: Outlet2, group: TelegramBot) {
        val cashierViewModel = viewModel
        // Uses the same start, finish and error handlers as updateOutlet, and only the success
        // handler differs.
        executeRequest(
            cashierViewModel.repository.observeRecipients(outlet.id, group.groupId(), pin),
            UpdateOutletStartHandler(cashierViewModel),
            UpdateOutletFinishHandler(cashierViewModel),
            ShowDoneStateAction(cashierViewModel),
            UpdateOutletErrorHandler(cashierViewModel),
            cashierViewModel.compositeDisposable
        )
    }

    /** The info popup is made when the sheet opens only while the info icon shows. */
    val popupMessageEnabled: Boolean get() = isInfoIconShown

    /** The app's stored settings, as the outlet detail sheet reads them. */
    val preference get() = session

    /** The view model this screen's request callbacks use. */
    fun getViewModel2(): CashierViewModel = viewModel

    /** The Telegram group sign-in view model, for the PIN callback outside this class. */
    val signInViewModel: SignInViewModel get() = telegramBotViewModel

    /** The popup of the linked Telegram group's actions (edit, unlink), once it has been made. */
    val infoPopupWindow: BasePopupWindow? get() = telegramPopupMenu
}
