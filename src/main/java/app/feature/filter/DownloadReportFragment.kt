/*
 * Builds a screen where the user picks cashier, outlet, transaction period and payment types, then
 * starts a background service that exports a transaction report. Child dialogs are wired up in
 * onAttachFragment and write their choices back into startDate, endDate, dateRangeJson and
 * paymentTypes. The shared reportParams is filled in by downloadReport just before the service
 * intent is built. onViewCreated must run before any callback, because it builds binding, creates
 * switchBusinessProfileDelegate and subscribes the debounced click stream. The date state survives
 * recreation through onSaveInstanceState and the restore branch of onViewCreated.
 */
package app.feature.filter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.DropDownView
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.feature.home.SwitchBusinessFragment
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate
import com.daltabex.payway.ui.widget.PaymentTypeChipTextInput
import com.daltabex.payway.ui.widget.menu.BusinessProfileMenuItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.chip.Chip
import app.ui.binding.MainScreenBinding
import app.ui.binding.PaymentFormBinding
import app.ui.binding.ProgressBinding
import app.dialog.fragments.MessageDialogFragment
import app.ui2.showFragmentToastRes
import app.ui.helpers.DateUtils
import job.JobCommand
import app.merchant.model.OutletSummary
import app.merchant.model.PaymentMethod
import app.merchant.model.ReportParams
import app.dialog.ContentPermissionDialog
import qr.QrImage
import app.intent.TransactionReportIntent
import permission.StoragePermission
import app.ui.BaseFragment
import transactions.TransactionDetailViewModel
import java.util.concurrent.TimeUnit

/**
 * Implements View.OnClickListener so that one onClick serves the download button and the three
 * drop-downs; the payment chip input gets its own lambda listener.
 */
class DownloadReportFragment: BaseFragment<TransactionDetailViewModel>(TransactionDetailViewModel::class, R.layout.fragment_download_report), View.OnClickListener {

    /**
     * Assigned in onViewCreated; the menu click listener and the task queued for
     * SwitchBusinessFragment read it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var switchBusinessProfileDelegate: SwitchBusinessProfileDelegate
    /**
     * Built by hand in onViewCreated from explicit view lookups; every helper below reads it, so
     * none may run before the view exists.
     */
    lateinit var binding: MainScreenBinding
    /**
     * Stays empty until a range is picked or restored; updateDownloadButton enables the button
     * only when it is non-empty, and downloadReport copies it into reportParams.dateRange.
     */
    var dateRangeJson: String = ""
    /**
     * Holds the last list sent by PaymentMethodFragment; when it is empty, confirming the message
     * dialog finishes the activity and showMessageDialog passes setHasFilters(false).
     */
    var paymentTypes: ArrayList<PaymentMethod> = arrayListOf()
    /**
     * A single instance reused for every download: downloadReport overwrites its fields each time,
     * and onClick reads outletId to preselect the outlet dialog.
     */
    val reportParams: ReportParams = ReportParams("", null, null, null, "", "", "")
    /**
     * Created only on the first read of storagePermission.
     */
    private val lazyHelper: StoragePermission by lazy { StoragePermission() }

    /**
     * Receives download button clicks from onClick; onViewCreated debounces them before calling
     * downloadReport.
     */
    private val clickSubject = PublishSubject.create<Any>()

    @JvmField
    var startDate = 0L
    /**
     * Pairs with startDate and is saved under ARG_END_DATE; both feed the period text and the
     * report file name.
     */
    @JvmField
    var endDate = 0L

    companion object {
        private const val DEFAULT_INT = 0
    }


    /**
     * Opts into the options menu so that the toolbar shows the business profile item supplied by
     * getMenuRes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun getMenuRes(): Int = R.menu.menu_business_profile

    /**
     * Listeners are set when each child dialog attaches, which includes children the
     * FragmentManager recreates, so a restored dialog still reports back to this fragment.
     */
    override fun onAttachFragment(childFragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(childFragmentManager, fragment)
        when (fragment) {
            is PeriodOptionsFragment -> fragment.selectionListener = PeriodOptionAdapterListener(this, fragment)

            is CashierFilterDialogFragment -> fragment.listener = CashierFilterCallbacks(fragment, this)

            is OutletFilterFragment -> fragment.outletListener = OutletFilterCallbacks(fragment, this)

            is DateRangeDialogFragment -> {
                // The order matters: the dates are stored and the text redrawn, then the JSON
                // filter is built, and only after the dialog is dismissed does the button state
                // read the new JSON.
                fragment.dateRangeListener = object : DateRangeSelectionListener {
                  override fun onDateRangeSelected(start: Long, end: Long, typeLabel: String) {
                    startDate = start
                    endDate = end
                    updateDateText()
                    dateRangeJson = DateUtils.buildDateRangeFilter(start, end)
                    fragment.dismiss()
                    updateDownloadButton()
                  }
                }
                // On dismissal the period drop-down loses focus only if no range was chosen.
                fragment.dismissCallback = { clearDropDownFocus() }
            }

            is MessageDialogFragment -> {
                // Confirming closes the whole activity only when no payment types are held;
                // otherwise the dialog just closes.
                fragment.onConfirmCallback = {
                    if (paymentTypes.isEmpty())
                        requireActivity().finish()
                }
            }

            is SwitchBusinessFragment -> {
                // The delegate is assigned only in onViewCreated, so attaching the sheet listener
                // is handed to pendingTasks rather than run here.
                pendingTasks.add { switchBusinessProfileDelegate.attachSheetListener(fragment) }
            }

            is PaymentMethodFragment -> {
                fragment.listener = object : SelectionChangedListener {
                    // With removeAll, every chip and the held selection are cleared. Otherwise the
                    // chip group is rebuilt from items, and only entries with isSelected get a
                    // chip: items [A selected, B not] leave both in selectedPaymentMethods but
                    // show one chip, A. The picker then closes through onBackPressed.
                    override fun onSelectionChanged(items: ArrayList<PaymentMethod>, removeAll: Boolean) {
                        paymentTypes = items
                        val chipInput = binding.bottomBar.chipInput
                        if (removeAll) {
                            chipInput.selectedPaymentMethods.clear()
                            chipInput.chipBinding.chipGroup.removeAllViews()
                            chipInput.refreshState()
                        } else {
                            val selectedMethods = chipInput.selectedPaymentMethods
                            selectedMethods.clear()
                            selectedMethods.addAll(items)
                            val chipBinding = chipInput.chipBinding
                            chipBinding.chipGroup.removeAllViews()
                            for (paymentMethod in selectedMethods) {
                                if (paymentMethod.isSelected) {
                                    // The view is inflated without a parent and cast to Chip, so
                                    // the view_chip root must be a Chip or a ClassCastException
                                    // follows.
                                    val chipView = LayoutInflater.from(chipInput.context)
                                        .inflate(R.layout.view_chip, null, false)
                                        ?: throw NullPointerException("rootView")
                                    val chip = chipView as Chip
                                    chip.text = paymentMethod.name
                                    // Closing a chip removes that method from the held selection
                                    // and its chip from the group, then refreshes the input's
                                    // state.
                                    chip.setOnCloseIconClickListener {
                                        chipInput.selectedPaymentMethods.remove(paymentMethod)
                                        chipBinding.chipGroup.removeView(chip)
                                        chipInput.refreshState()
                                    }
                                    chipBinding.chipGroup.addView(chip)
                                }
                            }
                            chipInput.refreshState()
                        }
                        fragment.onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Focus is cleared only while the period text is blank, so a period that has been chosen keeps
     * its focus state.
     */
    fun clearDropDownFocus() {
        if (binding.bottomBar.dropDownThree.text.isBlank())
            binding.bottomBar.dropDownThree.clearFocus()
    }

    /**
     * These keys must match the ones read back in the restore branch of onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("ARG_START_DATE", startDate)
        outState.putLong("ARG_END_DATE", endDate)
        outState.putString("ARG_JSON_DATE_RANGE", dateRangeJson)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 23 runs the download again, whatever resultCode says; the
        // settings screen opened from showPermissionDialog returns here with the code it was
        // given.
        if (requestCode == 23)
            downloadReport()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the exception thrown for any absent view, naming its resource so that layout
        // mismatches show which ID is missing.
        val missingView = { root: View, id: Int ->
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
        // Looked up only to fail fast if absent; the result is not kept, and the same goes for
        // collapsingToolbar below.
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
            ?: throw missingView(view, R.id.appbar)
        val actionContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btnDownloadContainer)
            ?: throw missingView(view, R.id.btnDownloadContainer)
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.btnDownloadReport)
            ?: throw missingView(view, R.id.btnDownloadReport)
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsingToolbar)
            ?: throw missingView(view, R.id.collapsingToolbar)
        // The layout root must be a CoordinatorLayout, or this cast throws.
        val rootView = view as CoordinatorLayout
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)
        val formView = ViewBindings.findChildViewById<View>(view, R.id.viewForm)
            ?: throw missingView(view, R.id.viewForm)
        // The drop-downs and the chip input are searched inside formView, not the root, so they
        // must sit under viewForm.
        val dropDownOne = ViewBindings.findChildViewById<DropDownView>(formView, R.id.ddCashier)
            ?: throw missingView(formView, R.id.ddCashier)
        val dropDownTwo = ViewBindings.findChildViewById<DropDownView>(formView, R.id.ddOutlet)
            ?: throw missingView(formView, R.id.ddOutlet)
        val dropDownThree = ViewBindings.findChildViewById<DropDownView>(formView, R.id.ddTransactionPeriod)
            ?: throw missingView(formView, R.id.ddTransactionPeriod)
        val formRoot = formView as ShapeableNestedScrollView
        val chipInput = ViewBindings.findChildViewById<PaymentTypeChipTextInput>(formView, R.id.viewPaymentType)
            ?: throw missingView(formView, R.id.viewPaymentType)
        // Argument order maps the drop-downs to dropDownOne (cashier), dropDownTwo (outlet) and
        // dropDownThree (period), the names used throughout the class.
        val bottomBar = PaymentFormBinding(formRoot, dropDownOne, dropDownTwo, dropDownThree, chipInput)
        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.viewLoading)
            ?: throw missingView(view, R.id.viewLoading)
        binding = MainScreenBinding(
            rootView,
            actionContainer,
            actionButton,
            toolbar,
            bottomBar,
            ProgressBinding.bind(loadingView)
        )

        // Any missing merchant data falls back to non-merchant, an empty logo and zero businesses.
        val menuItem = findMenuItem()
        if (menuItem != null) {
            val merchant = merchantSession.getCurrentMerchant()
            val logo = merchant?.merchant?.logo
            findMenuItem()?.bindLogo(merchant?.user?.isMerchant ?: false, logo ?: "", merchant?.user?.totalBusiness ?: 0)
            menuItem.setOnClickListener { switchBusinessProfileDelegate.showSwitchBusinessSheet() }
        }

        // A fresh start labels the outlet and cashier filters with the "all" text; a restore reads
        // the saved dates back and redraws the period text.
        if (savedInstanceState == null) {
            binding.bottomBar.dropDownTwo.setText(R.string.tab_all)
            binding.bottomBar.dropDownOne.setText(R.string.tab_all)
        } else {
            startDate = savedInstanceState.getLong("ARG_START_DATE")
            endDate = savedInstanceState.getLong("ARG_END_DATE")
            dateRangeJson = savedInstanceState.getString("ARG_JSON_DATE_RANGE", "")
            updateDateText()
        }

        // The delegate gets the loading overlay and a listener that points back to this fragment,
        // so business profile switching can drive this screen.
        switchBusinessProfileDelegate = SwitchBusinessProfileDelegate(this, viewModel.merchantSession.getCurrentMerchant(), binding.loadingOverlay, true).apply {
            listener = BusinessProfileSwitchListener(this@DownloadReportFragment)
        }

        // Before layout, the container's size is 0 and the padding is left to
        // BottomPaddingLayoutListener; once laid out, the form's bottom padding equals the
        // container height, so a 56 px container gives 56 px of padding.
        if (binding.actionContainer.height == 0 || binding.actionContainer.width == 0) {
            binding.actionContainer.viewTreeObserver.addOnGlobalLayoutListener(
                BottomPaddingLayoutListener(binding.actionContainer, this)
            )
        } else {
            // Container is already laid out: keep the form clear of the download button.
            binding.bottomBar.root.setPadding(
                binding.bottomBar.root.paddingLeft, binding.bottomBar.root.paddingTop, binding.bottomBar.root.paddingRight, binding.actionContainer.height)
        }

        // Repeated clicks on the download button within 300 ms are filtered out
        disposables.add(
            clickSubject.debounce(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // debounce emits on a computation thread, so observeOn moves back to the main
                // thread before downloadReport touches views; only the last click of a burst gets
                // through.
                downloadReport()
            }
        )

        binding.actionButton.setOnClickListener(this)
        binding.bottomBar.dropDownThree.setOnClickListener(this)
        binding.bottomBar.dropDownTwo.setOnClickListener(this)
        binding.bottomBar.dropDownOne.setOnClickListener(this)
        binding.bottomBar.chipInput.setOnClickListener {
            // The picker's result comes back through the SelectionChangedListener set in
            // onAttachFragment.
            PaymentMethodFragment().show(childFragmentManager, "PaymentMethodFragment")
        }

        // Every state emission hides the loading overlay, whatever the state holds.
        viewModel.state.observe(viewLifecycleOwner) {
            hideLoading()
        }

        viewModel.detail.observe(viewLifecycleOwner, BusinessProfileMenuHandler(this))

        // Called after both observers are registered, so the first results reach them.
        viewModel.load()
    }

    override fun onClick(v: View) {
        if (v == binding.actionButton)
            clickSubject.onNext(v)
        else if (v == binding.bottomBar.dropDownThree) {
            // The period dialog preselects the position stored in the fragment arguments, or -1
            // when none is stored.
            val savePos = arguments?.getInt("ARG_PERIOD_OPTION_POSITION", -1) ?: -1
            val periodDialog = PeriodOptionsFragment()
            periodDialog.setArgs(OptionPositionArgs(savePos))
            periodDialog.show(childFragmentManager, "TransactionPeriodDialogFragment")
        } else if (v == binding.bottomBar.dropDownTwo) {
            // An outlet dialog already attached under this tag is reused; the current outletId is
            // preselected, or "-1" when none is held.
            val targetFragment = childFragmentManager.findFragmentByTag("FilterByOutletDialogFragment") as? OutletFilterFragment ?: OutletFilterFragment()
            targetFragment.setArgs(SetOutletArgs(OutletSummary(reportParams.outletId ?: "-1", "", "")))
            targetFragment.show(childFragmentManager, "FilterByOutletDialogFragment")
        } else if (v == binding.bottomBar.dropDownOne) {
            val targetFragment = childFragmentManager.findFragmentByTag("FilterByCashierDialogFragment") as? CashierFilterDialogFragment ?: CashierFilterDialogFragment()
            targetFragment.show(childFragmentManager, "FilterByCashierDialogFragment")
        }
    }

    /**
     * Gathers the chip-input payment IDs, dateRangeJson and the Excel type from QrImage.EXCEL into
     * reportParams, then hands them to the report service with START_JOB.
     */
    fun downloadReport() {
        val context = requireContext()

        reportParams.paymentMethods = binding.bottomBar.chipInput.getPaymentMethodIdsForFiltering()
        reportParams.dateRange = dateRangeJson
        // Produces "dd-MM-yyyy_dd-MM-yyyy"; with no range chosen, both ends format a timestamp of
        // 0.
        val dateString = DateUtils.formatDateWithPattern("dd-MM-yyyy", startDate) + "_" + DateUtils.formatDateWithPattern("dd-MM-yyyy", endDate)
        val extensionMetadata = QrImage.EXCEL

        // The current milliseconds in the name keep two exports of the same range from sharing a
        // file name.
        reportParams.fileName = "Example_Merchant_transaction_report" + "_" + dateString + "_" + System.currentTimeMillis() + "." + extensionMetadata.extension
        reportParams.mimeType = extensionMetadata.mimeType
        reportParams.exportType = extensionMetadata.extension

        val intent = TransactionReportIntent(context, JobCommand.START_JOB).apply {
            putExtra("KEY_REPORT_PARAMS", reportParams)
        }

        // From API 26 on, a background start needs startForegroundService; older versions use
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent)
        else
            context.startService(intent)

        // The toast follows the service request directly, so it reports that the request was sent,
        // not that the file finished.
        showFragmentToastRes(
            R.drawable.ic_download,
            getString(R.string.toast_msg_download_report)
        )
    }

    /** The signed-in merchant's session (the view model's). */
    val merchantSession get() = viewModel.merchantSession

    /**
     * Shows the overlay bound from viewLoading.
     */
    fun showLoading() {
        binding.loadingOverlay.root.show()
    }

    fun hideLoading() {
        binding.loadingOverlay.root.hide()
    }

    fun updateDownloadButton() {
        // The button is enabled only once a date range JSON is held.
        binding.actionButton.isEnabled = dateRangeJson.length > 0
    }

    private fun updateDateText() {
        // Produces text such as "dd/MM/yy - dd/MM/yy" for the period drop-down.
        val startDateStringFormat = DateUtils.formatDateWithPattern("dd/MM/yy", startDate)
        val endDateStringFormat = DateUtils.formatDateWithPattern("dd/MM/yy", endDate)
        binding.bottomBar.dropDownThree.text = "$startDateStringFormat - $endDateStringFormat"
    }

    /** The toolbar's business profile item, as [findMenuItem]. */
    fun findBusinessProfileMenuItem(): BusinessProfileMenuItem? = findMenuItem()

    /** The toolbar's business profile item, as [findMenuItem]. */
    fun getBusinessProfileMenuItem(): BusinessProfileMenuItem? = findMenuItem()

    /**
     * Returns null when the toolbar menu has no such item or its action view is not a
     * BusinessProfileMenuItem.
     */
    private fun findMenuItem(): BusinessProfileMenuItem? = binding.toolbar.menu.findItem(R.id.menu_business_profile)?.actionView as? BusinessProfileMenuItem

    fun showMessageDialog(message: String, errorCode: String?) {
        // A new dialog has no arguments, so the bundleOf branch normally runs; setHasFilters tells
        // it whether any payment types are held.
        MessageDialogFragment()
            .apply {
                if (arguments == null)
                    arguments = bundleOf(
                        "content" to message,
                        "ERROR_CODE" to errorCode
                    )
                else {
                    arguments?.putString("content", message)
                    arguments?.putString("ERROR_CODE", errorCode)
                }
            }
            .also {
                it.setHasFilters(paymentTypes.isNotEmpty())
                it.show(childFragmentManager)
            }
    }

    fun showPermissionDialog(titleResId: Int, messageResId: Int, requestCode: Int) {
        // Builds one message from the title and body resources, used in both branches.
        val content = getString(R.string.dialog_permission_content, getString(titleResId), getString(messageResId))

        // With request code -1 the dialog only shows the text; any other code also gets a settings
        // action and a retry.
        if (requestCode == -1) {
            val permissionDialog = ContentPermissionDialog()
            if (permissionDialog.arguments == null)
                permissionDialog.arguments = Bundle().apply { putString("content", content) }
            else
                permissionDialog.arguments?.putString("content", content)
            permissionDialog.show(childFragmentManager, "PermissionDialogFragment")
        } else {
            val permissionDialog = ContentPermissionDialog()
            if (permissionDialog.arguments == null)
                permissionDialog.arguments = Bundle().apply { putString("content", content) }
            else
                permissionDialog.arguments?.putString("content", content)
            // Opens this app's system details settings; the result returns to onActivityResult
            // with requestCode.
            permissionDialog.onOpenSettings = {
                startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = Uri.fromParts("package", requireActivity().packageName, null) },
                    requestCode
                )
            }
            // Retry runs the whole download again, rebuilding reportParams from the current
            // screen.
            permissionDialog.onRetry = { downloadReport() }
            permissionDialog.show(childFragmentManager, "PermissionDialogFragment")
        }
    }

    /** The storage permission the report export asks for below API 29 (one instance per screen). */
    val storagePermission: StoragePermission get() = lazyHelper

    /** Redraws the period text from [startDate] and [endDate]. */
    fun updateDateRangeView() = updateDateText()

    /** Follows a new date range: the download button tracks the held range and the screen data reloads. */
    fun loadReport() {
        // The button is updated before reloading, so it matches the held range while data loads.
        updateDownloadButton()
        viewModel.load()
    }
}
