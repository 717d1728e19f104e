/*
 * Builds the home screen in onViewCreated: it binds the drawer layout, creates the drawer
 * controller and toggle, and hands each click to a listener object that receives this fragment and
 * an int code. It also observes two view-model states whose handlers call back into the public
 * methods here. Those methods change the views through binding and read or write the shared fields
 * account, amount, selectedSubtitle and shortDescription. binding, drawerViewController and
 * switchBusinessProfileDelegate are set only in onViewCreated, and account only in
 * bindUserAccount, so no UI method may run before these.
 */
package com.daltabex.payway.feature.home

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.callback.ActionDispatcher
import app.dialog.AnnouncementBottomSheetDialogFragment
import app.dialog.fragments.MessageDialogFragment
import app.home.actions.AnnouncementResultListener
import app.home.actions.BusinessHomeClickListener
import app.home.actions.BusinessProfileClickListener
import app.home.actions.CashbackAlertCallbacks
import app.home.actions.HomeEventHandler
import app.home.actions.HomeQrDismissListener
import app.home.actions.HomeStateHandler
import app.home.actions.NavDrawerController
import app.home.actions.NavDrawerToggle
import app.home.actions.ObserveHomeStateLambda
import app.intent.ManagementIntent
import app.intent.SplashIntent
import app.management.ManagementSection
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.NotificationPayload
import app.preferences.ContentView
import app.preferences.NewFeaturesStore
import app.ui.BaseActivity
import app.ui.BaseFragment
import app.ui.binding.NavigationDrawerBinding
import app.ui.signout.SignOutHostFragment
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.util.symbolSpan
import calculator.CalculatorState
import com.daltabex.payway.R
import com.daltabex.payway.util.PopupMessage
import com.squareup.picasso.Picasso
import feature.home.viewmodel.HomeViewModel
import menu.MenuItem
import org.koin.android.ext.android.inject

/**
 * The home screen: the amount keypad with its quick actions (static QR, customer-QR scan, payment
 * link, dynamic QR), the header with the business, bell and avatar, and the navigation drawer.
 * HomeActivity hosts it under the tag "HomeFragment"; the classes in app.home.actions do the work
 * of its clicks and view-model events.
 */
class HomeFragment : BaseFragment<HomeViewModel>(HomeViewModel::class, R.layout.fragment_home) {

    /**
     * Set in onViewCreated; every UI method here reads it, so calling one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NavigationDrawerBinding

    /** The signed-in merchant's profile the screen shows; set before any click can read it. */
    lateinit var account: MerchantProfileResponse

    /**
     * Created in onViewCreated; onAttachFragment wires the switch-business sheet to it through
     * pendingTasks.
     */
    lateinit var switchBusinessProfileDelegate: SwitchBusinessProfileDelegate

    /**
     * Built in onViewCreated and given the toggle afterwards; shouldInterceptBack and
     * bindUserAccount read it.
     */
    lateinit var drawerViewController: NavDrawerController

    /** The currency symbol written in front of an entered amount, e.g. "$". */
    lateinit var enterAmountCurrencySymbol: SpannableStringBuilder

    /** The entered amount; 0.0 asks for the static QR. */
    @JvmField
    var amount = 0.0

    /** The subtitle and short description the payment link is created with. */
    @JvmField
    var selectedSubtitle: String? = null

    /**
     * Written by the payment link sheet's onDescriptionChanged while that sheet is attached, and
     * set back to null by resetPendingAction.
     */
    @JvmField
    var shortDescription: String? = null

    /**
     * The CalculatorState is created on the first read of value and then reused.
     */
    @JvmField
    val calculatorLazy: Lazy<CalculatorState> = lazy { CalculatorState() }

    /** The calculation kept while the QR screen is open; dropped once a QR is shown. */
    @JvmField
    var savedCalculation: String? = null

    /**
     * Built at most once: bindUserAccount creates it only while this is null, so later account
     * binds keep the first sheet.
     */
    var khQrUsageAgreementBottomSheet: KhQrUsageAgreementBottomSheet? = null

    /** The sign-in view model, used for signing out from the drawer. */
    val sharedStateLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelResolver(this, ViewModelStoreProvider(this)))

    /**
     * Reads the NOTIFICATION_CONFIG argument each time it shows, so it holds no payload of its
     * own.
     */
    val announcementDelegate = AnnouncementDelegate()

    /**
     * Resolved through Koin on first use and handed to the drawer controller.
     */
    private val newFeaturesStore by inject<NewFeaturesStore>()

    /**
     * Cleared together with dismissing its popup, so hideOverAmountAlert can run any number of
     * times.
     */
    private var overAmountAlert: PopupMessage? = null

    /** The payment link sheet while it is shown. */
    val directPaymentLinkSheet: DirectPaymentLinkBottomSheet?
        get() = childFragmentManager.findFragmentByTag("DirectPaymentLinkBottomSheetDialog") as? DirectPaymentLinkBottomSheet

    /** The status bar's height in pixels, 0 when the system does not declare one. */
    val statusBarHeight: Float
        get() {
            // getIdentifier returns 0 when the platform declares no such dimen, which the check
            // below turns into 0f; the lookup runs again on every read of the property.
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimension(id) else 0f
        }

    /**
     * This and requireViewModel both return the same instance as viewModel in the base class.
     */
    fun getViewModel2(): HomeViewModel = viewModel

    fun requireViewModel(): HomeViewModel = viewModel

    fun getPreference(): ContentView = session

    /** The merchant's currency, e.g. "USD". */
    fun getCurrencyCode(): String = account.merchant.currency.orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must be the root of a layout NavigationDrawerBinding can bind; every later step
        // reads the result.
        binding = NavigationDrawerBinding.bind(view)
        val content = binding.contentInclude
        val header = content.appBarSection

        // Created before the toggle because the toggle takes it, and the toggle is then stored
        // back in the controller.
        drawerViewController = NavDrawerController(binding.navigationMenu, this, newFeaturesStore)
        (requireActivity() as BaseActivity).setSupportActionBar(header.toolbar)
        val toggle = NavDrawerToggle(requireActivity() as BaseActivity, binding.drawerLayout, header.toolbar, drawerViewController)
        drawerViewController.drawerToggle = toggle
        // Drawer item taps reach the controller through ActionDispatcher.
        binding.navigationMenu.setNavigationItemSelectedListener(ActionDispatcher(17, drawerViewController))
        // The toggle listens to the drawer so its indicator follows opening and closing, and it is
        // synced with the drawer's current state after being added.
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Receives session.state as it is at this moment, which may be null.
        switchBusinessProfileDelegate = SwitchBusinessProfileDelegate(this, session.state, content.navSection, true)
        switchBusinessProfileDelegate.listener = BusinessProfileSwitchListener(this)

        // Quick actions: static QR, customer-QR scan, payment link and dynamic QR.
        content.cardSection.button1.setOnClickListener(BusinessHomeClickListener(this, 0))
        // The int picks the action inside each listener class, and the same number means different
        // buttons in the two classes: 0 is button1 in BusinessHomeClickListener but button4 in
        // BusinessProfileClickListener.
        content.cardSection.button2.setOnClickListener(BusinessProfileClickListener(this, 1))
        content.cardSection.button3.setOnClickListener(BusinessHomeClickListener(this, 1))
        content.cardSection.button4.setOnClickListener(BusinessProfileClickListener(this, 0))
        header.bellView.setOnClickListener(BusinessHomeClickListener(this, 2))
        header.avatarContainer.setOnClickListener(BusinessProfileClickListener(this, 2))
        // Codes 2 and 3 of BusinessHomeClickListener serve the bell and the outlet bar. Code 2 of
        // BusinessProfileClickListener serves the avatar, and its code 3 goes to the payment link
        // sheet in onAttachFragment.
        content.bottomSection.root.setOnClickListener(BusinessHomeClickListener(this, 3))
        content.cashbackAlertView.listener = CashbackAlertCallbacks(content.cashbackAlertView, this)

        // Both observers use viewLifecycleOwner, so they stop with the view and are added again on
        // the next onViewCreated. Reading sharedStateLazy.value here creates the sign-in view
        // model if it does not exist yet.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(HomeEventHandler(this)))
        sharedStateLazy.value.state.observe(viewLifecycleOwner, FunctionObserver(HomeStateHandler(this)))

        // When the session already holds an account it is shown now, before the view models
        // answer; otherwise account stays unset until a handler calls bindUserAccount.
        session.state?.let { bindUserAccount(it) }
        refreshBellBadge()
        viewModel.subscribeUserInfo()
        viewModel.registerFirebaseTokenQuietly()

        // The QR tips run one after another once the screen is started; the last one may show the
        // KHQR announcement.
        pendingTasks.runWhenStarted { HomeQrDismissListener(this, 0).onDismiss() }
        // The argument is checked here so the task is queued only when a payload exists;
        // showAnnouncement checks it again and returns if it is gone.
        if (requireArguments().getParcelable<NotificationPayload>("NOTIFICATION_CONFIG") != null) {
            pendingTasks.runWhenStarted { announcementDelegate.showAnnouncement() }
        }
    }

    /**
     * Returns whatever closeDrawerIfOpen reports, so back closes an open drawer before anything
     * else handles it.
     */
    override fun shouldInterceptBack(): Boolean = drawerViewController.closeDrawerIfOpen()

    /**
     * Runs for every child attach, including sheets the fragment manager restores, so each one
     * gets its listeners again without this fragment keeping references to them.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        if (fragment is AnnouncementBottomSheetDialogFragment) {
            fragment.actionListener = AnnouncementResultListener(fragment, this)
        }
        if (fragment is DirectPaymentLinkBottomSheet) {
            fragment.callback = BusinessProfileClickListener(this, 3)
            // The sheet's edits land in shortDescription and selectedSubtitle, which
            // resetPendingAction clears.
            fragment.listener = object : DirectPaymentLinkBottomSheet.PaymentLinkListener {
                override fun onDescriptionChanged(description: String?) { shortDescription = description }
                override fun onThumbnailChanged(path: String?) { selectedSubtitle = path }
            }
        }
        if (fragment is SwitchBusinessFragment) {
            // Queued in pendingTasks instead of run now, so the delegate attaches its listener
            // only when those tasks run.
            pendingTasks.add { switchBusinessProfileDelegate.attachSheetListener(fragment) }
        }
        if (fragment is SignOutHostFragment) {
            fragment.signOutListener = object : SignOutHostFragment.OnSignOutListener {
                override fun onSignOut() = openSignIn()
            }
        }
    }

    /** Shows account: business name, logo, currency and the drawer entries that depend on it. */
    fun bindUserAccount(account: MerchantProfileResponse) {
        // Stored before anything else so getCurrencyCode below and later clicks read this account.
        this.account = account
        drawerViewController.account = account
        val header = binding.contentInclude.appBarSection
        header.toolbarInclude.textRight.text = account.merchant.companyName
        val logo = account.merchant.logo
        // A null or empty logo shows the placeholder directly; otherwise Picasso shows the
        // placeholder while the image loads.
        if (logo.isNullOrEmpty()) {
            header.avatarImage.setImageResource(R.drawable.ic_merchant_placeholder)
        } else {
            Picasso.get().load(logo).placeholder(R.drawable.ic_merchant_placeholder).into(header.avatarImage)
        }
        val currency = getCurrencyCode()
        enterAmountCurrencySymbol = currency.symbolSpan()
        binding.contentInclude.menuSection.description.text = currency
        binding.contentInclude.amountKeyPad.setCurrency(currency)
        // A missing default outlet leaves the label with null text.
        binding.contentInclude.bottomSection.labelText.text = account.defaultOutlet?.outletName
        // A null user counts as not a merchant, which hides the two merchant-only entries.
        binding.navigationMenu.setMenuItems(drawerMenuItems(account.user?.isMerchant == true))
        // The KHQR terms sheet the announcement's action opens; agreeing turns KHQR payments on.
        if (khQrUsageAgreementBottomSheet == null && account.forceEnableKhqr == "1") {
            // If no QR payment method is found, no sheet is built and the field stays null, so the
            // next bind tries again.
            account.findQrPaymentMethod()?.let { terms ->
                khQrUsageAgreementBottomSheet = KhQrUsageAgreementBottomSheet(this, terms, binding.contentInclude.rootView) {
                    viewModel.forceEnableKhqr()
                }
            }
        }
    }

    /** The drawer's entries; managing the business and its services are for the merchant only. */
    private fun drawerMenuItems(isMerchant: Boolean): List<MenuItem> {
        val icon = R.drawable.ic_nav_menu_item
        // listOfNotNull drops the null entries, so a non-merchant gets 8 entries and a merchant
        // 10, in this order.
        return listOfNotNull(
            MenuItem(R.id.menu_analytics, icon, R.string.title_menu_analytics),
            MenuItem(R.id.menu_transaction_history, icon, R.string.title_transaction_history),
            MenuItem(R.id.menu_download_report, icon, R.string.title_menu_download_report),
            if (isMerchant) MenuItem(R.id.menu_manage_business, icon, R.string.text_manage_business) else null,
            if (isMerchant) MenuItem(R.id.menu_services, icon, R.string.title_menu_services) else null,
            MenuItem(R.id.menu_request_aba_qr, icon, R.string.title_menu_request_aba_qr, showDivider = true),
            MenuItem(R.id.menu_invite_friends, icon, R.string.action_invite_friends),
            MenuItem(R.id.menu_help_feedback, icon, R.string.title_menu_help_feedback),
            MenuItem(R.id.menu_settings, icon, R.string.title_menu_settings),
            MenuItem(R.id.menu_sign_out, icon, R.string.dialog_button_sign_out, showDivider = true)
        )
    }

    fun showProgress() = binding.contentInclude.navSection.progressView.show()

    fun hideProgress() = binding.contentInclude.navSection.progressView.hide()

    /**
     * Shown on childFragmentManager, so the dialog belongs to this fragment.
     */
    fun showErrorMessage(message: String, errorCode: String?) {
        MessageDialogFragment.createWithOptions(content = message, errorCode = errorCode)
            .show(childFragmentManager)
    }

    fun showMerchantTerminatedError() =
        showErrorMessage(getString(R.string.msg_merchant_terminated), null)

    fun showRequestSubmittedDialog() =
        MessageDialogFragment.createWithOptions(
            title = getString(R.string.title_aba_qr_requested),
            content = getString(R.string.msg_request_submitted)
        ).show(childFragmentManager)

    fun showNoPrimaryOutletDialog() =
        showErrorMessage(getString(R.string.msg_no_primary_outlet), null)

    fun showOutletDisabled() {
        // Only the outlet label changes; the actions keep their state.
        binding.contentInclude.bottomSection.labelText.setText(R.string.msg_outlet_disabled)
    }

    /** Turns off the quick actions and the keypad, e.g. after the outlet was deactivated. */
    fun disableActions() {
        with(binding.contentInclude.cardSection) {
            button1.isEnabled = false
            button2.isEnabled = false
            button3.isEnabled = false
            button4.isEnabled = false
        }
        // showVerifiedBusiness turns the buttons back on but not the keypad; that takes
        // setAmountInputEnabled(true).
        setAmountInputEnabled(false)
    }

    fun showVerifiedBusiness() {
        with(binding.contentInclude.cardSection) {
            button1.isEnabled = true
            button2.isEnabled = true
            button3.isEnabled = true
            button4.isEnabled = true
        }
        binding.contentInclude.connectionView.hideWithFade(true)
    }

    fun showDeactivatedCashier() {
        disableActions()
        showErrorMessage(getString(R.string.business_deactivated_info_home), null)
    }

    fun refreshContent() {
        binding.contentInclude.connectionView.hideWithFade(true)
        // Needs account already set by bindUserAccount; before that this throws
        // UninitializedPropertyAccessException.
        bindUserAccount(account)
    }

    fun showNoConnection() {
        binding.contentInclude.connectionView.fadeIn()
        // Only the keypad is turned off; the quick action buttons keep their state.
        setAmountInputEnabled(false)
    }

    fun setAmountInputEnabled(enabled: Boolean) {
        if (enabled) binding.contentInclude.amountKeyPad.activate() else binding.contentInclude.amountKeyPad.deactivate()
    }

    /** Loads the merchant's account again, e.g. after the server asked for a retry. */
    fun reloadHome() {
        ObserveHomeStateLambda(this).invoke()
    }

    /** Forgets the payment link's subtitle and description once a link has been handed out. */
    fun resetPendingAction() {
        selectedSubtitle = null
        shortDescription = null
    }

    fun resetAmount() {
        // Clears the shown title along with the value.
        amount = 0.0
        binding.contentInclude.menuSection.title.text = ""
    }

    /**
     * True when getItems returns null or an empty list.
     */
    fun hasNoBusinessProfile(): Boolean = session.getItems().isNullOrEmpty()

    /** Leaves for the sign-in flow; the splash screen clears this task. */
    fun openSignIn() {
        startActivity(SplashIntent(requireContext()))
        // finish removes this activity, so back does not return to the home screen.
        requireActivity().finish()
    }

    fun openDrawer() = binding.drawerLayout.openDrawer(GravityCompat.START)

    fun hideOverAmountAlert() {
        overAmountAlert?.popupWindow?.dismiss()
        overAmountAlert = null
    }

    fun showSelectOutletDialog() =
        startActivity(ManagementIntent(requireContext(), ManagementSection.MANAGE_OUTLET))

    /** Marks notifications as unread and shows the badge on the bell. */
    fun showBellBadge() {
        // refresh runs first so the flags that refreshBellBadge reads are current.
        session.refresh()
        refreshBellBadge()
    }

    /** Shows the bell's badge while notifications or announcements are unread. */
    fun refreshBellBadge() {
        // Either flag alone shows the badge; it hides only when both are false.
        binding.contentInclude.appBarSection.bellView.setBadgeVisible(session.isChecked() || session.isOnline())
    }

    /** Shows the announcement the screen was opened with, from its NOTIFICATION_CONFIG argument. */
    inner class AnnouncementDelegate {
        fun showAnnouncement() {
            // Returns without showing anything when the argument is absent.
            val payload = requireArguments().getParcelable<NotificationPayload>("NOTIFICATION_CONFIG") ?: return
            AnnouncementBottomSheetDialogFragment.newInstance(payload)
                .show(childFragmentManager, "AnnouncementDialogFragment")
        }
    }

    /**
     * find looks up the tag "HomeFragment"; a fragment of another class under that tag also gives
     * null.
     */
    companion object {
        /** The home screen shown in fm, or null when there is none. */
        fun find(fm: FragmentManager): HomeFragment? = fm.findFragmentByTag("HomeFragment") as? HomeFragment
    }
}
