/*
 * Shows one cashier of a business profile and lets the user change its state, photo and settings.
 * onCreate copies the profile and cashier ids from the arguments into the shared view model.
 * onViewCreated binds the layout, wires the listeners and observes the view model's liveState,
 * then starts loading the cashier through ApiResultHandler with handlers built on that view model.
 * Menu actions open PIN dialogs through pinDialogController, photo picks are uploaded from
 * onActivityResult, and renderState and showError show the outcomes. Both lateinit delegates are
 * created in onViewCreated, so code that uses them must run after it.
 */
package com.daltabex.payway.feature.management.cashier.fragment

import app.payway.model.ActivationState
import app.analytics.config.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui.BaseFragment
import app.cashier.ui.ImagePicker
import app.cashier.ui.ShareCashierCodeDialog
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException
import crop.UCropOptions
import app.ui.binding.CashierLayoutBinding
import detail.ActivationCallback
import app.cashback.ui2.BackPressHandler
import app.cashback.ui2.CashierStateHandler2
import detail.ConfirmCallback
import app.cashback.ui2.LinkedOutletListener
import app.cashback.ui2.OutletListDialogFragment
import app.cashback.ui2.OutletUpdateListener
import app.cashier.dialog.ActivateCashierInit
import app.cashier.dialog.DeactivateCashierInit
import app.cashier.dialog.DeleteCashierInit
import app.cashier.dialog.GenerateCodeInit
import app.cashier.dialog.PinDialogLauncher
import format.formatPhoneNumber as formatPhone
import app.scanner.ClickActionListener
import app.lockscreen.PinDialogFragment
import app.dialog.fragments.MessageDialogFragment
import app.merchant.model.User
import app.cashier.dialog.PinDialogArgs
import app.network.ApiResultHandler
import cashier.state.CashierEvent
import status.StatusTextStyler
import app.ui.success.SuccessDialogFragment
import app.text.groupWithSpaces
import toggle.PermissionSwitchListener
import app.cashier.LoadErrorHandler as FetchCashierError
import app.cashier.CloseHandler as FetchCashierFinish
import app.cashier.ClearStateHandler as FetchCashierStart
import app.cashier.CashierSelectedHandler as FetchCashierSuccess
import app.cashier.OutletCashierViewModel
import app.cashier.HandleSessionError as UpdateStatusError
import app.cashier.OutletDoneHandler as UpdateStatusFinish
import app.cashier.ResetHandler as UpdateStatusStart
import app.cashier.PostRetryEvent as UpdateStatusSuccess
import app.cashier.HandleSessionErrorAgain as UploadPhotoError
import app.cashier.DoneHandler as UploadPhotoFinish
import app.cashier.ClearHandler as UploadPhotoStart
import app.cashier.CashierLoadedHandler as UploadPhotoSuccess

/**
 * BaseFragment receives the view model class and layout, and supplies the viewModel property used
 * throughout.
 */
class CashierDetailFragment : BaseFragment<OutletCashierViewModel>(
    OutletCashierViewModel::class,
    R.layout.fragment_cashier_detail
) {

    /**
     * Assigned only in onViewCreated; renderState, showError and the menu handlers throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var pinDialogController: PinDialogLauncher
    /**
     * Also set in onViewCreated, so a result reaching onActivityResult before the view exists
     * would throw on this property.
     */
    private lateinit var imageChooserDialogDelegate: ImagePicker
    /**
     * Built on first access and kept, so there is one styler per fragment.
     */
    private val viewModelFactory by lazy { StatusTextStyler() }

    /** The status text styler (CashierStateHandler2 reads it as a Lazy). */
    val statusStyler: Lazy<StatusTextStyler> = lazy { viewModelFactory }
    /**
     * Assigned at the start of onViewCreated; reading it earlier throws.
     */
    lateinit var binding: CashierLayoutBinding

    @JvmField
    var callback: CashierDetailCallback? = null

    /** The host's callback (callback). */
    var listener: CashierDetailCallback?
        get() = callback
        set(value) { callback = value }
    /**
     * Set to true by renderState and never reset in this class.
     */
    var stateApplied: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The binding is assigned before super.onViewCreated, so it is already set when the base
        // class runs.
        binding = CashierLayoutBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Nested scrolling is turned off here and, further down, on the linked outlet list as
            // well.
            nestedScrollView.isNestedScrollingEnabled = false
            // Uses childFragmentManager, and the menu handlers show their PIN dialogs on
            // controller.fragmentManager, so those dialogs are children of this fragment.
            pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)

            imageChooserDialogDelegate = ImagePicker(
                this@CashierDetailFragment,
                viewCashierDetailHeader.viewCashierProfile,
                R.string.upload_photo
            ).apply {
                setCropStyle(UCropOptions.CropStyle.PROFILE_PHOTO)
            }

            // This id was copied from the arguments in onCreate, which runs before this method.
            val businessProfileId = viewModel.businessProfileId
            viewCashierLinkedOutlet.bind(this@CashierDetailFragment, businessProfileId, pinDialogController)
            viewCashierLinkedOutlet.outletSelectionListener = OutletUpdateListener(this@CashierDetailFragment)
            viewCashierLinkedOutlet.setEnableNestScrollRecyclerView(false)

            val permissionSwitchListener = PermissionSwitchListener(3, this@CashierDetailFragment)
            switchRefundingPermission.setOnCheckedChangeListener(permissionSwitchListener)

            viewCashierDetail.imgEditCashier.apply {
                setOnClickListener(ClickActionListener(11, this@CashierDetailFragment))
            }

            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // handler never writes into a binding for a dead view.
            viewModel.liveState.observe(viewLifecycleOwner, CashierStateHandler2(this@CashierDetailFragment))
        }

        // Load the cashier detail for the current business profile.
        val cashierViewModel = viewModel
        // filterText holds the cashier id read from the CASHIER_ID argument in onCreate.
        val cashierId = viewModel.filterText
        val businessProfileId = cashierViewModel.businessProfileId
        // The repository stream comes first, then four handlers each built on the view model, and
        // finally the view model's disposables, which take ownership of the subscription.
        ApiResultHandler.executeForResult(
            cashierViewModel.cashierRepository.observeHistory(cashierId, businessProfileId),
            FetchCashierStart(cashierViewModel),
            FetchCashierFinish(cashierViewModel),
            FetchCashierSuccess(cashierViewModel),
            FetchCashierError(cashierViewModel),
            cashierViewModel.disposables
        )
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        // Only two child types are handled here; any other attached fragment is left untouched.
        when (fragment) {
            is MessageDialogFragment -> if (viewModel.retryRequested) {
                fragment.apply {
                    onConfirmCallback = BackPressHandler(this@CashierDetailFragment)
                    setCancelable(false)
                }
            }
            is OutletListDialogFragment -> {
                // Because this runs whenever a child attaches, including one restored after
                // recreation, the outlet dialog's selection listener is set again each time.
                fragment.outletSelectionListener = LinkedOutletListener(this@CashierDetailFragment)
            }
        }
    }

    /**
     * Uses execute rather than executeForResult; updateState is passed both to loadBatch and to
     * the success handler, and reason may be null.
     */
    fun updateCashierState(updateState: Int, reason: String?) {
        val cashierViewModel = viewModel
        val cashierId = viewModel.filterText
        ApiResultHandler.execute(
            cashierViewModel.cashierRepository.loadBatch(updateState, cashierId, reason),
            UpdateStatusStart(cashierViewModel),
            UpdateStatusFinish(cashierViewModel),
            UpdateStatusSuccess(cashierViewModel, updateState),
            UpdateStatusError(cashierViewModel),
            cashierViewModel.disposables
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when there are no arguments, and the String cast throws when a
        // key is missing or holds another type.
        viewModel.businessProfileId = requireArguments()["ARG_BUSINESS_PROFILE_ID"] as String
        viewModel.filterText = requireArguments()["CASHIER_ID"] as String

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The delegate receives every result and calls the lambda with the chosen file only when
        // it has one; that file's absolute path is uploaded for the current cashier id.
        imageChooserDialogDelegate.onActivityResult(requestCode, resultCode, data, requireActivity()) { file ->
            val filePath = file.absolutePath
            val cashierViewModel = viewModel
            val cashierId = cashierViewModel.filterText
            ApiResultHandler.executeForResult(
                cashierViewModel.cashierRepository.loadPreview(cashierId, filePath),
                UploadPhotoStart(cashierViewModel),
                UploadPhotoFinish(cashierViewModel),
                UploadPhotoSuccess(cashierViewModel),
                UploadPhotoError(cashierViewModel),
                cashierViewModel.disposables
            )
        }

        // This check runs after the picker call for every result, so both can act on one callback.
        if (requestCode == R.id.REQUEST_CODE_SHARING) {
            val dialog = childFragmentManager.findFragmentByTag("ShareCashierCodeDialogFragment")
            // The safe cast makes this a no-op when no dialog carries the tag or it has a
            // different type.
            val fragment = dialog as? ShareCashierCodeDialog
            fragment?.dismiss()
        }

    }


    /** CashierDetailStateHandler's name for [renderState]. */
    fun handleSuccess(state: CashierEvent.Success) = renderState(state)

    /**
     * Each success marks the state applied, clears the PIN dialog state, and sets the toolbar
     * title and detail views from response.cashier before showing the saved-changes dialog.
     */
    fun renderState(state: CashierEvent.Success) {
        this.stateApplied = true
        pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
        val response = state.response
        binding.toolbarCashier.title = response.cashier.fullName
        bindCashierDetail(response.cashier)
        val newChangesAreSaved = getString(R.string.new_changes_are_saved)
        showSuccessDialog(newChangesAreSaved)
    }


    fun bindCashierDetail(model: User) {

        binding.viewCashierDetail.apply {
            txtUsername.text = model.fullName
            val nationalId = model.nationalId

            // Both null and "" hide the national id group; any other value is grouped with spaces
            // and faded in.
            if (nationalId.isNullOrEmpty()) {
                nationalGroup.hideWithFade(false)

            } else {
                txtNationalId.text = getString(
                    R.string.cashier_national_id, nationalId.groupWithSpaces()
                )
                nationalGroup.fadeIn()
            }
            // A null phone becomes an empty string before formatting.
            txtPhone.text = (model.phone ?: "").formatPhone()
        }
    }

    fun showError(exc: WrappedException) {
        // While a PIN dialog is open, the error goes to that dialog instead of opening a second
        // one on top.
        if (pinDialogController.currentPinDialog() != null) {
            pinDialogController.handlePinState(PinDialogArgs.Error(exc))
        } else {
            val message = exc.status.message
            val code = exc.status.errorCodeDisplay()
            val dialog = MessageDialogFragment()
            // Both branches write the same "content" and "ERROR_CODE" keys; the first runs when
            // the new dialog has no arguments bundle yet.
            if (dialog.arguments == null) {
                dialog.arguments = Bundle().apply {
                    putString("content", message)
                    putString("ERROR_CODE", code)
                }
            } else {
                dialog.arguments?.apply {
                    putString("content", message)
                    putString("ERROR_CODE", code)
                }
            }
            // Once shown under this tag, the dialog attaches as a child, and onAttachFragment may
            // make it non-cancelable.
            dialog.show(childFragmentManager, "message_dialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the host callback here means a destroyed fragment no longer refers to its host.
        callback = null
    }

    fun handleOptionsItem(item: MenuItem): Boolean {
        // Every handled branch returns true, even when lastCashier or its name is null and no
        // dialog appears.
        val handled = when (item.itemId) {

            R.id.menu_activate -> {
                // Activation passes ACTIVE.value with 0, while deactivation passes INACTIVE.value
                // with 1 to ActivationCallback.
                val toState = ActivationState.ACTIVE.value
                viewModel.lastCashier?.fullName?.let { name ->
                    val controller = pinDialogController
                    val activationCallback = ActivationCallback(this, toState, 0)
                    val dialog = PinDialogFragment.newInstance(ActivateCashierInit(controller, name))
                    dialog.onResultListener = activationCallback
                    dialog.show(controller.fragmentManager)
                }
                true
            }

            R.id.menu_deactivate -> {
                // Only deactivate and delete are logged to analytics; activate and the invite code
                // are not.
                logCashierClick("deactivate")
                val toState = ActivationState.INACTIVE.value
                viewModel.lastCashier?.fullName?.let { name ->
                    val controller = pinDialogController
                    val activationCallback = ActivationCallback(this, toState, 1)
                    val dialog = PinDialogFragment.newInstance(DeactivateCashierInit(controller, name))
                    dialog.onResultListener = activationCallback
                    dialog.show(controller.fragmentManager)
                }
                true
            }

            R.id.menu_delete -> {
                logCashierClick("delete")
                viewModel.lastCashier?.fullName?.let { name ->
                    val controller = pinDialogController
                    val confirmCallback = ConfirmCallback(this, 1)
                    val dialog = PinDialogFragment.newInstance(DeleteCashierInit(controller, name))
                    dialog.onResultListener = confirmCallback
                    dialog.show(controller.fragmentManager)
                }
                true
            }


            // Unlike the other actions, this one does not read lastCashier, so its dialog always
            // opens.
            R.id.menu_new_invite_code -> {
                val controller = pinDialogController
                val confirmCallback = ConfirmCallback(this, 0)
                val dialog = PinDialogFragment.newInstance(GenerateCodeInit(controller))
                dialog.onResultListener = confirmCallback
                dialog.show(controller.fragmentManager)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
        return handled
    }

    private fun logCashierClick(option: String) {
        // When firebaseAnalytics is null, the safe call skips the event without error.
        AnalyticsLogger.instance.firebaseAnalytics?.logEvent(
            "cashier_settings",
            Bundle().apply { putString("option", option) }
        )
    }

    fun showSuccessDialog(message: String) {
        val context = requireContext()
        val successConfig = SuccessDialogFragment.Config()
        successConfig.title = context.getString(R.string.success)
        successConfig.subtitle = message
        successConfig.buttonLabel = context.getString(R.string.button_done)
        SuccessDialogFragment.newInstance(successConfig)
            .show(childFragmentManager, "SuccessDialogFragment")
    }

    interface CashierDetailCallback {
        fun onEditClicked()
        fun onDeleteClicked()
        fun onActivateClicked()
        fun onCashierUpdated(cashier: User)
        fun onRefundClicked()
        fun onPermissionChanged(position: Int, checked: Boolean)
    }

    fun updateMenuVisibility(menu: Menu) {
        val state = viewModel.selectedIndex
        // A value not matched by fromValue clears the whole menu; the branches below toggle only
        // the activate and deactivate items.
        when (ActivationState.fromValue(state)) {
            null -> menu.clear()

            ActivationState.INACTIVE -> {
                menu.findItem(R.id.menu_deactivate).isVisible = false
                menu.findItem(R.id.menu_activate).isVisible = true
            }

            ActivationState.ACTIVE -> {
                menu.findItem(R.id.menu_activate).isVisible = false
                menu.findItem(R.id.menu_deactivate).isVisible = true
            }

            // A pending cashier gets neither activate nor deactivate.
            ActivationState.PENDING -> {
                menu.findItem(R.id.menu_deactivate).isVisible = false
                menu.findItem(R.id.menu_activate).isVisible = false
            }

            else -> {}
        }

        viewModel.lastCashier?.let {
            // Delete visibility follows deletable, and is left as it was when no cashier is
            // loaded.
            menu.findItem(R.id.menu_delete).isVisible = it.deletable
        }
    }

    fun performMenuAction(menuItem: MenuItem) {
        // Routes the item id into the toolbar's own menu with flags 0, so that menu's handlers run
        // as if the item were tapped.
        binding.toolbarCashier.menu.performIdentifierAction(menuItem.itemId, 0)
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Looks only in the given fragment's child manager under the tag "CashierDetailFragment",
         * and returns null when nothing is found or the fragment has another type.
         */
        fun find(fragment: Fragment): CashierDetailFragment? {
            val fm = fragment.childFragmentManager
            val fragmentByTag = fm.findFragmentByTag("CashierDetailFragment")
            return fragmentByTag as? CashierDetailFragment
        }
    }
}
