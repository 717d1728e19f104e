/*
 * Shows a bottom sheet where a business either joins a cashback programme or updates a running
 * campaign. The sheet collects a percentage, an optional maximum amount, a period, dates and two
 * images into one shared CashbackSetupParam. onCreate reads the arguments, builds that param and
 * the PIN launcher, and starts loading the limits. bindContent must run after onCreate, because it
 * writes the default period and start date into the param and wires every input. Each input
 * handler stores its value in the param, then refreshes the summary and re-checks the Next button
 * against the loaded limits. Events from the view model are passed to OutletEventHandler3, and the
 * button is re-checked after each one.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.CashbackDatePickerBottomSheet.CashbackDatePickerListener
import com.daltabex.payway.feature.management.outlet.fragment.CashbackDatePickerBottomSheet.CashbackDatePickerParams
import com.daltabex.payway.feature.management.outlet.fragment.PeriodPickerBottomSheet.CashbackPeriod
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.cashier.dialog.PinDialogLauncher as PinPagerAdapter
import app.dialog.BaseBottomSheetDialogFragment
import app.cashier.ui.ImagePicker
import app.cashier.ui.getPlainText
import app.ui.binding.OutletItemBinding
import datetime.formatLocalizedDate
import datetime.formatServerDateTime
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.setHtmlText
import format.formatDecimal
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.CashbackCampaign
import app.merchant.model.CashbackSettingsResponse
import app.merchant.model.CashbackSetupParam
import org.koin.android.ext.android.inject
import app.payway.model.CampaignStatus as PeriodType
import app.ui.success.SuccessDialogFragment
import app.cashback.CashbackViewModel
import app.cashback.ui3.CashbackSetupClickListener
import app.cashback.ui3.OutletEventHandler3
import textwatcher.TextWatcherAdapter
import java.io.File
import java.util.Calendar
import java.util.Date
import app.callback.ActionDispatcher
import app.cashier.dialog.PinDialogArgs
import app.lockscreen.MessageListener

class OutletCashbackSetupFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val INIT_MARKER = 0
        const val INIT_FLAG = 0

        /**
         * DEFAULT_ZERO is the starting value of pickerRequestCode and the text written into the
         * max amount field whenever the switch flips.
         */
        const val DEFAULT_ZERO = 0
    }

    /**
     * The binding is assigned in bindContent, so anything that reads it (the summary, the button
     * check or the text watchers) must not run before the view exists.
     */
    lateinit var binding: OutletItemBinding

    val viewModel by inject<CashbackViewModel>()

    @JvmField
    var businessSummary: BusinessProfileResponse.BusinessProfileSummary? = null
    /**
     * Holds the minimum percentage and the bounds for the max amount. Until it is set,
     * updateSubmitButton returns without changing the button.
     */
    var cashbackLimits: CashbackSettingsResponse? = null
    var cashbackArgs: CashbackCampaign? = null
    private var isRenewal: Boolean = false
    /**
     * Holds the position reported by the last date pick. It is handed to the next date picker, and
     * it starts at DEFAULT_ZERO.
     */
    private var pickerRequestCode: Int = DEFAULT_ZERO
    var callback: PeriodPickerListener? = null
    @JvmField
    var imagePicker: ImagePicker? = null
    lateinit var cashbackSetupParam: CashbackSetupParam

    /**
     * The value reported to callback when the success dialog is confirmed. It starts as
     * PeriodType.NONE.code.
     */
    var selectedPeriodType: Int = PeriodType.NONE.code
    @JvmField
    var selectedPeriod: Int = 0

    /**
     * Set by setDefaultStartDate to the day after the given date (or after today) and passed to
     * every date picker as its start date.
     */
    lateinit var defaultStartDate: CashbackDatePickerParams

    private var pageAdapter: PinPagerAdapter? = null

    /** The PIN dialog launcher made in onCreate (OutletEventHandler3 routes PIN states to it). */
    lateinit var pinDialogController: PinPagerAdapter

    /** The business summary for Java callers that use the getter (the field is @JvmField). */
    fun getBusinessSummary() = businessSummary

    /** True when the sheet edits an existing campaign (ARG_PARTIAL_UPDATE). */
    val partialUpdate: Boolean get() = isRenewal

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogServiceId_Rounded
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside or pressing back cannot close the sheet. It closes only through
        // dismissSheet.
        isCancelable = false
        val behaviour = behavior
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        behaviour.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)
        behaviour.skipCollapsed = true
        // With the sheet held expanded, collapse skipped and dragging turned off, the user cannot
        // swipe it down or part way closed.
        behaviour.isDraggable = false
        return dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_sheet_join_cashback_setup
    }

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        binding = OutletItemBinding.bind(view)
        setFullHeight(true)
        binding = binding.apply {
            if (isRenewal) {
                txtTitleStart.text = getString(R.string.update_cashback_value)
                btnNext.text = getString(R.string.action_update)
            } else {
                txtTitleStart.text = getString(R.string.join_aba_cashback)
            }

            val currency = businessSummary?.businessCurrency

            // Any currency other than "KHR", including a missing summary or currency, gets the USD
            // icon.
            val currencyIcon = if (currency == "KHR") {
                R.drawable.ic_currency_khr
            } else {
                R.drawable.ic_currency_usd
            }
            txtEnterMaxAmount.setStartIconDrawable(currencyIcon)

            // When businessSummary is null, neither branch runs, so the overlay stays as the
            // layout defines it.
            businessSummary?.let {
                if (!it.isBusinessVerified) {
                    viewOverlay.fadeIn()
                    layoutBizUnverified.fadeIn()
                    val businessName = it.businessName ?: ""
                    var result: CharSequence = businessName
                    val businessSuffix = it.businessSuffix
                    if (businessSuffix != null) {
                        // The suffix at the end of the name is shown in grey
                        val gray = SpannableString(businessSuffix).apply {
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        layoutBizUnverified.context, R.color.silver_chalice
                                    )
                                ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        // This assumes the name ends with the suffix. For example, name "Cafe Ltd"
                        // with suffix " Ltd" gives "Cafe" followed by a grey " Ltd". A suffix as
                        // long as the name or longer leaves only the grey part.
                        result = TextUtils.concat(businessName.dropLast(businessSuffix.length), gray)
                    }
                    layoutBizUnverified.setBusinessName(result)
                    layoutBizUnverified.setBusinessLogo(it.businessThumbnailUrl ?: "")
                } else {
                    viewOverlay.hideWithFade(false)
                    layoutBizUnverified.hideWithFade(false)
                }
            }
            val smallImg = getString(R.string.small)
            imgSmall.setTitle(smallImg)
            val largeImg = getString(R.string.large)
            imgLarge.setTitle(largeImg)

            // Sets the default period to 3 months, written into cashbackSetupParam, so the period
            // check in updateSubmitButton passes before the user picks one.
            selectPeriod(3)
            // A null date makes tomorrow the default start date, which is stored in the param and
            // also fills the start-date info line.
            setDefaultStartDate(null)

            imgClose.setOnClickListener {
                dismissSheet()
            }

            imgLarge.setOnViewPickerClickListener {
                // This flag is read in onActivityResult to decide which of the two thumbnails
                // receives the picked file, so it must be set before the chooser opens.
                useLargeImageTarget = true
                imagePicker?.showImageChooser()
            }
            // Clearing a thumbnail drops its path, so no image part is sent for it.
            imgLarge.setOnClearThumbnailClickListener(CashbackSetupClickListener(this@OutletCashbackSetupFragment, 1))

            imgSmall.setOnViewPickerClickListener {
                useLargeImageTarget = false
                imagePicker?.showImageChooser()
            }
            imgSmall.setOnClearThumbnailClickListener(CashbackSetupClickListener(this@OutletCashbackSetupFragment, 2))

            ddCashbackPeriod.setOnClickListener {
                // If a period picker is already showing under its tag, the tap is ignored, so a
                // fast double tap cannot stack two pickers.
                if (childFragmentManager.findFragmentByTag(PeriodPickerBottomSheet.TAG) != null) {
                    return@setOnClickListener
                }
                PeriodPickerBottomSheet.newInstance(selectedPeriod)
                    .show(
                        childFragmentManager,
                        PeriodPickerBottomSheet.TAG
                    )
            }

            // The view's tag is passed through the picker and comes back in onDateSelected, where
            // it decides whether the date fills the start date or the effective date.
            ddEffectiveDate.setOnClickListener { showDatePicker(ddEffectiveDate.tag.toString()) }

            ddStartDate.setOnClickListener { showDatePicker(ddStartDate.tag.toString()) }
            edtEnterCashback.addTextChangedListener(cashbackAmountTextChangeWatcher)

            edtEnterMaxAmount.addTextChangedListener(maxAmountTextChangeWatcher)

            switchSetMaxAmount.setOnCheckedChangeListener { _, isEnabled ->

                binding.edtEnterMaxAmount.setText(DEFAULT_ZERO.toString())
                cashbackSetupParam.cashbackMaxAmountToggle = isEnabled
                updateCashbackSummary()
                updateSubmitButton()
            }

            btnNext.setOnClickListener {
                viewModel.submitCashbackSetup(cashbackSetupParam)
            }

            layoutBizUnverified.setOnGetVerifiedClickListener {
                dismissSheet()
            }
        }

        // A new OutletEventHandler3 is created for each event. The button is re-evaluated
        // afterwards because an event may bring in cashbackLimits.
        viewModel.events.observe(viewLifecycleOwner) { settings ->
            OutletEventHandler3(this).invoke(settings)
            updateSubmitButton()
        }
    }

    fun updateSubmitButton() {
        // An unverified business never gets the button updated here, and neither does the state
        // before the summary and limits arrive.
        if (businessSummary == null) return
        if (!businessSummary!!.isBusinessVerified) return

        with(binding) {
            if (isRenewal) {
                val limits = cashbackLimits ?: return
                // For an update, the percentage must parse, be at most 100 and be at least
                // minCashbackPercentage, and an effective date must be set. For example, with a
                // minimum of 1, the value "0.5" leaves the button disabled.
                btnNext.isEnabled = if (cashbackSetupParam.cashbackPercentage.toDoubleOrNull() != null &&
                    cashbackSetupParam.effectiveDate != null &&
                    cashbackSetupParam.cashbackPercentage.toDouble() <= 100.0 &&
                    cashbackSetupParam.cashbackPercentage.toDouble() >= limits.minCashbackPercentage!!.toDouble()
                ) {
                    // KHR minimum is the configured minimum multiplied by 4000
                    val minAmountChecking =
                        if (businessSummary?.businessCurrency == "KHR") limits.minOfMaxCashbackAmount!!.toDouble() * 4000
                        else limits.minOfMaxCashbackAmount!!.toDouble()

                    // With the cap switched on, the amount must parse and lie between
                    // minAmountChecking and maxCashbackAmount. For example, with
                    // minOfMaxCashbackAmount 5 in USD, "3" fails and "5" passes. In KHR the lower
                    // bound becomes 20000, while the upper bound is compared unscaled.
                    if (cashbackSetupParam.cashbackMaxAmountToggle) {
                        cashbackSetupParam.cashbackMaxAmount.toDoubleOrNull() != null &&
                            cashbackSetupParam.cashbackMaxAmount.toDouble() <= limits.maxCashbackAmount!!.toDouble() &&
                            cashbackSetupParam.cashbackMaxAmount.toDouble() >= minAmountChecking
                    } else {
                        true
                    }
                } else {
                    false
                }
            } else {
                // A new join needs the same percentage rules plus a chosen period (not -1) and a
                // start date. An effective date is not required here.
                val limits = cashbackLimits ?: return
                btnNext.isEnabled = if (cashbackSetupParam.cashbackPercentage.toDoubleOrNull() != null &&
                    cashbackSetupParam.cashbackPeriod != -1 &&
                    cashbackSetupParam.cashbackStartDate != null &&
                    cashbackSetupParam.cashbackPercentage.toDouble() <= 100.0 &&
                    cashbackSetupParam.cashbackPercentage.toDouble() >= limits.minCashbackPercentage!!.toDouble()
                ) {
                    // KHR minimum is the configured minimum multiplied by 4000
                    val minAmountChecking =
                        if (businessSummary?.businessCurrency == "KHR") limits.minOfMaxCashbackAmount!!.toDouble() * 4000
                        else limits.minOfMaxCashbackAmount!!.toDouble()

                    if (cashbackSetupParam.cashbackMaxAmountToggle) {
                        cashbackSetupParam.cashbackMaxAmount.toDoubleOrNull() != null &&
                            cashbackSetupParam.cashbackMaxAmount.toDouble() <= limits.maxCashbackAmount!!.toDouble() &&
                            cashbackSetupParam.cashbackMaxAmount.toDouble() >= minAmountChecking
                    } else {
                        true
                    }
                } else {
                    false
                }
            }
        }
    }

    fun updateStartDateInfo() = with(binding) {
        val cashbackPeriod = ddCashbackPeriod.text
        // If there is no start date or no period, the info line is hidden and the stored date
        // strings are left as they were.
        if (cashbackSetupParam.cashbackStartDate == null ||
            cashbackSetupParam.cashbackPeriod == -1
        ) {
            txtCashbackStartDateInfo.hideWithFade(true)
            return@with
        }
        val calendar = Calendar.getInstance()
        calendar.time = cashbackSetupParam.cashbackStartDate!!
        // Moving the start to midnight and writing it back means the server string and any later
        // call begin from the start of that day.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        cashbackSetupParam.cashbackStartDate = calendar.time

        // Calendar clamps the day when the target month is shorter. For example, 15 Jan plus 3
        // months ends on 15 Apr at 23:59:59, and 31 Jan plus 1 month ends on the last day of
        // February.
        calendar.add(Calendar.MONTH, cashbackSetupParam.cashbackPeriod!!)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val endDate = calendar.time
        val endDateFormat = formatLocalizedDate(requireContext(), endDate)

        // The info line uses the period label as shown on the dropdown, read before the dates are
        // recalculated.
        val info = getString(
            R.string.label_cashback_from_date_info, cashbackPeriod.toString(), endDateFormat
        )
        if (txtCashbackStartDateInfo.visibility == View.GONE) {
            txtCashbackStartDateInfo.fadeIn(true)
        }
        txtCashbackStartDateInfo.setHtmlText(info)

        // These two server-format strings are the dates that the submitted param carries. They are
        // refreshed on every start-date or period change that reaches this point.
        cashbackSetupParam.cashbackStartDateFormat =
            cashbackSetupParam.cashbackStartDate!!.formatServerDateTime()
        cashbackSetupParam.cashbackEndDateFormat = endDate.formatServerDateTime()
    }

    fun updateCashbackSummary() = with(binding) {
        // The summary uses the raw stored percentage. An empty value shows "--", and any other
        // value is formatted and followed by "%".
        txtValueCashbackSummary.text = if (cashbackSetupParam.cashbackPercentage.isEmpty()) {
            "--"
        } else {
            val percentage = formatDecimal(cashbackSetupParam.cashbackPercentage)
            "$percentage%"
        }

        txtValueMaxAmountSummary.text =
            if (cashbackSetupParam.cashbackMaxAmountToggle) {
                // The max amount summary reads the field text, not the param. When the summary has
                // no currency, "USD" is shown.
                val maxAmount: CharSequence = binding.edtEnterMaxAmount.text ?: ""

                if (maxAmount.isEmpty()) {
                    "--"
                } else {
                    val currency = businessSummary?.businessCurrency ?: "USD"
                    "$maxAmount $currency"
                }
            } else {
                getString(R.string.no_limit)
            }
    }

    private val cashbackAmountTextChangeWatcher =
        object : TextWatcherAdapter({ requireContext() }) {
            override fun onTextChanged(
                charSequence: CharSequence, start: Int, before: Int, count: Int
            ) {
                // The watcher reads the field's own text rather than the callback's argument. An
                // empty field hides the hint line and also stores an empty percentage, which fails
                // the button check.
                val input = (binding.edtEnterCashback.text ?: "").toString()
                if (input.isEmpty()) {
                    binding.viewInfoCashbackPercentInfo.hideWithFade(true)
                } else {
                    val formatted = formatDecimal(input)
                    val info = getString(R.string.label_cashback_percent_info, "$formatted%")
                    if (binding.viewInfoCashbackPercentInfo.visibility == View.GONE) {
                        binding.viewInfoCashbackPercentInfo.fadeIn(true)
                    }
                    binding.txtCashbackPercentInfo.setHtmlText(info)
                }

                cashbackSetupParam.cashbackPercentage = input
                updateCashbackSummary()
                updateSubmitButton()
            }
        }

    private val maxAmountTextChangeWatcher = object : TextWatcherAdapter({ requireContext() }) {
        override fun onTextChanged(input: CharSequence, start: Int, before: Int, count: Int) {
            // The param stores getPlainText of the field, while the summary shows the field text
            // as typed.
            cashbackSetupParam.cashbackMaxAmount = binding.edtEnterMaxAmount.getPlainText()
            updateCashbackSummary()
            updateSubmitButton()
        }
    }

    private val dateSelectionListener = object : CashbackDatePickerListener {
        override fun onCancelled() {}

        override fun onDateSelected(cashbackParams: CashbackDatePickerParams, tag: String) {
            // Any tag other than the start-date view's tag is treated as the effective date.
            val isStartDate = tag == binding.ddStartDate.tag
            val date = cashbackParams.date
            val dateDisplay = cashbackParams.dateDisplay

            if (isStartDate) {
                binding.ddStartDate.text = dateDisplay
                cashbackSetupParam.cashbackStartDate = date
                // Picking a start date rebuilds the end date and the server strings through
                // updateStartDateInfo. The effective date is stored directly as a server string
                // and is also mirrored into the summary.
                updateStartDateInfo()
            } else {
                binding.ddEffectiveDate.text = dateDisplay
                cashbackSetupParam.effectiveDate = date.formatServerDateTime()
                binding.txtValueEffectiveDate.text = dateDisplay
            }

            pickerRequestCode = cashbackParams.position

            updateSubmitButton()
        }
    }

    fun selectPeriod(period: Int) {
        // A month count matching neither 3 nor 6 falls back to the 12-month entry, but the given
        // number is still stored as cashbackPeriod. For example, selectPeriod(9) shows the
        // 12-month label and stores 9.
        val cashbackPeriod = when (period) {
            CashbackPeriod.PERIOD_3_MONTHS.months -> CashbackPeriod.PERIOD_3_MONTHS
            CashbackPeriod.PERIOD_6_MONTHS.months -> CashbackPeriod.PERIOD_6_MONTHS
            else -> CashbackPeriod.PERIOD_12_MONTHS
        }
        selectedPeriod = CashbackPeriod.values().indexOf(cashbackPeriod)

        binding.ddCashbackPeriod.text = cashbackPeriod.label
        cashbackSetupParam.cashbackPeriod = period
    }

    fun setDefaultStartDate(date: Date?) {
        val calendar = Calendar.getInstance().apply {
            if (date != null) {
                time = date
            }
            // The date moves one day after the given date (or after now). For example, 10 Mar
            // becomes 11 Mar, and the time of day is kept until updateStartDateInfo moves it to
            // midnight.
            add(Calendar.DATE, 1)
        }
        defaultStartDate = CashbackDatePickerParams(
            calendar.time, formatLocalizedDate(
                requireContext(), calendar.time
            ), 0
        )
        binding.ddStartDate.text = defaultStartDate.dateDisplay
        cashbackSetupParam.cashbackStartDate = defaultStartDate.date
        updateStartDateInfo()
    }

    fun showDatePicker(requestCode: String) {
        val dialog = childFragmentManager.findFragmentByTag("CashbackDatePickerDialogFragment")
        // Only a date picker found under this fixed tag blocks a new one from opening.
        if (dialog is CashbackDatePickerBottomSheet) return

        val picker: BaseBottomSheetDialogFragment = CashbackDatePickerBottomSheet()
        picker.setArgs(
            CashbackDatePickerArgsSetter(
                position = pickerRequestCode, viewTag = requestCode, startDate = defaultStartDate
            )
        )
        // The picker is shown under the requested view tag. That same tag is passed as viewTag, so
        // the chosen date returns to the right field.
        picker.show(childFragmentManager, requestCode)
    }

    @JvmField
    var useLargeImageTarget: Boolean = true
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only when imagePicker produces a file does the chosen thumbnail show it, and its
        // absolute path is then stored for the upload.
        imagePicker?.onActivityResult(requestCode, resultCode, data, requireActivity()) { imageUrl: File ->
            if (useLargeImageTarget) {
                binding.imgLarge.setImage(imageUrl.absoluteFile)
                cashbackSetupParam.cashbackImageLarge = imageUrl.absolutePath
                updateSubmitButton()
            } else {
                binding.imgSmall.setImage(imageUrl.absoluteFile)
                cashbackSetupParam.cashbackImageSmall = imageUrl.absolutePath
                updateSubmitButton()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // businessSummary is read before bindContent runs, which needs it for the title, the
        // currency icon and the verification overlay.
        businessSummary = requireArguments().getParcelable("ARG_BUSINESS_SUMMARY")
        imagePicker = ImagePicker(this, { }, R.string.upload_image).apply {
            cropEnabled = true
        }
        pageAdapter = PinPagerAdapter(requireContext(), childFragmentManager)
        pinDialogController = pageAdapter!!

        cashbackArgs = requireArguments().getParcelable("ARG_CASHBACK")
        // The param is created here so that every listener in bindContent can write into it. A
        // campaign passed in supplies its cpUid, and otherwise cpUid is null.
        cashbackSetupParam = CashbackSetupParam(cpUid = cashbackArgs?.cpUid)
        // The renewal flag must be read before bindContent, which uses it to choose the title and
        // button text.
        isRenewal = requireArguments().getBoolean("ARG_PARTIAL_UPDATE", false)
        // The limits request starts here. When its result arrives through the events observer, the
        // button can be evaluated.
        viewModel.getOutletCashbackSetup(businessSummary?.businessProfileId ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener means a late success confirmation after destruction reports to no
        // one.
        callback = null
    }

    /**
     * The listeners are attached as each child fragment attaches, so pickers and dialogs restored
     * after recreation also report back to this sheet.
     */
    override fun onAttachFragment(childFragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is PeriodPickerBottomSheet) {
            fragment.listener = CashbackOptionSelectionListener(this, fragment)
        } else if (fragment is CashbackDatePickerBottomSheet) {
            fragment.listener = dateSelectionListener
        } else if (fragment is SuccessDialogFragment) {
            // Confirming success reports selectedPeriodType to callback before the sheet closes.
            fragment.onConfirm = {
                callback?.onPeriodSelected(selectedPeriodType)
                dismissSheet()
            }
        }
    }

    /**
     * Empty (a cashback request started): the PIN dialog's keypad is hidden, or the sheet shows
     * its progress when no PIN dialog is open.
     */
    fun resetLoadingState() {
        // While a PIN dialog is open, the loading state goes to that dialog rather than to the
        // sheet's own progress bar.
        if (pinDialogController.currentPinDialog() == null) showProgress()
        else pinDialogController.handlePinState(PinDialogArgs.Loading)
    }

    /** Idle (the request ended): the PIN dialog takes input again, or the progress goes. */
    fun onIdle() {
        if (pinDialogController.currentPinDialog() == null) hideProgressBar()
        else pinDialogController.handlePinState(PinDialogArgs.Ready)
    }

    /** Confirming the error sheet loads the cashback limits again. */
    fun reload() {
        viewModel.getOutletCashbackSetup(businessSummary?.businessProfileId ?: "")
    }

    /** Confirming "discard changes" closes the sheet without sending the set-up. */
    fun reloadOutlets() {
        dismissSheet()
    }

    /**
     * The Next button: the PIN is asked first. A partial update sends the new percentage and max
     * amount of the running campaign (ActionDispatcher 24); otherwise the join request goes out.
     * The message names the business: update, add outlets (ARG_FIRST_SETUP, the default) or join.
     */
    private fun CashbackViewModel.submitCashbackSetup(param: CashbackSetupParam) {
        // A missing business name gives an empty name in the PIN message.
        val name = businessSummary?.businessName.orEmpty()
        if (isRenewal) {
            pinDialogController.showIncorrectPinDialog(
                getString(R.string.msg_pin_update_aba_cashback_for, name),
                ActionDispatcher(24, this@OutletCashbackSetupFragment)
            )
            return
        }
        val messageRes = if (requireArguments().getBoolean("ARG_FIRST_SETUP", true)) {
            R.string.msg_pin_add_outlet_to_cashback_program
        } else {
            R.string.msg_pin_join_to_cashback_program
        }
        // The receiver is kept in a local so that the anonymous listener below calls the view
        // model, not itself.
        val viewModel = this
        pinDialogController.showIncorrectPinDialog(getString(messageRes, name), object : MessageListener {
            override fun onMessage(message: String) = viewModel.submitCashbackSetup(param, pin = message)
        })
    }

    /**
     * The sheet's owner implements this interface. onPeriodSelected is called from the success
     * dialog's confirm handler.
     */
    interface PeriodPickerListener {
        fun onPeriodSelected(type: Int)
        fun onDismissed()
    }
}
