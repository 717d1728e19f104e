/*
 * Applies each BusinessSettingState to the outlet cashback setup fragment. A business-setting
 * success stores the limits and sets up the percentage and maximum-amount fields with filters and
 * focus listeners. It then restores the saved campaign, showing either the effective-date layout
 * for a partial update or the new-setup layout. A plain Success records the period type, clears
 * the PIN dialog and opens a success dialog. An error goes to the open PIN dialog if there is one,
 * otherwise to a message dialog whose confirm runs ReloadAction.
 */
package app.cashback.ui3

import android.os.Bundle
import android.text.InputFilter
import app.cashier.dialog.PinDialogArgs
import app.dialog.fragments.MessageDialogFragment as JoinCashbackSetupBottomSheetDialog
import app.input.FormatInputFilter
import app.input.NumberRangeInputFilter
import app.payway.model.CampaignStatus as PeriodType
import app.state.BusinessSettingState
import app.text.TextFormatUtils
import app.ui.helpers.DateUtils
import app.ui.success.SuccessDialogFragment
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment
import java.util.Date

/**
 * It is a function of the state, so it can serve directly as an observer; it keeps no fields
 * besides the fragment and writes all results into it.
 */
class OutletEventHandler3(
    private val fragment: OutletCashbackSetupFragment
) : (BusinessSettingState) -> Unit {

    override fun invoke(state: BusinessSettingState) {
        when (state) {
            is BusinessSettingState.BusinessSettingSuccess -> {
                val businessSetting = state.businessSetting
                // The setting is stored even when null, which replaces any earlier limits; the
                // field setup below runs only for a non-null setting.
                fragment.cashbackLimits = businessSetting
                businessSetting?.let { businessSetting ->
                    val binding = fragment.binding
                    val onFocusChangeListener = CashbackPercentageFocusListener(fragment, businessSetting, binding)
                    
                    binding.edtCashbackPercentage.apply {
                        setOnFocusChangeListener(onFocusChangeListener)
                        val campaign = fragment.cashbackArgs
                        // A missing campaign or percentage gives empty text rather than null.
                        val percentage = campaign?.cashbackPercentage.orEmpty()
                        setText(percentage)
                        // Assigning filters replaces any filters already on the field; the range
                        // filter here gets 100.0, while the amount field below gets the business
                        // maxCashbackAmount.
                        filters = arrayOf<InputFilter>(
                            NumberRangeInputFilter(100.0), 
                            FormatInputFilter()
                        )
                    }
                    
                    binding.edtMaxCashbackAmount.apply {
                        val ca = fragment.cashbackArgs
                        val maxAmount = ca?.maxCashbackAmount.orEmpty()
                        setText(maxAmount)
                        filters = arrayOf<InputFilter>(
                            NumberRangeInputFilter(businessSetting.maxCashbackAmount!!.toDouble()), 
                            FormatInputFilter()
                        )
                        
                        // The focus listener receives the minimum allowed maximum amount, computed
                        // once here when the state arrives.
                        setOnFocusChangeListener(
                            CashbackAmountFocusListener(
                                fragment, 
                                businessSetting.minOfMaxCashbackAmount!!.toDouble().let { baseAmount ->
                                    // The minimum is scaled when the business currency is KHR
                                    if (fragment.businessSummary?.currency == "KHR") {
                                        // For example, a minimum of 5 becomes 20000 for KHR and
                                        // stays 5 for any other currency or a null summary.
                                        baseAmount * 4000
                                    } else {
                                        baseAmount
                                    }
                                }, 
                                binding
                            )
                        )
                    }
                }

                // This runs whether or not the business setting was null, so saved campaign values
                // are restored even without limits.
                fragment.cashbackArgs?.let { marketingCampaignSummaryModel ->
                    val binding = fragment.binding
                    val isAmountEnabled = marketingCampaignSummaryModel.isCashbackAmountEnabled
                    
                    // The label is only faded in here, never hidden; the switch mirrors the flag
                    // in both cases.
                    if (isAmountEnabled) {
                        binding.txtEnterMaxAmount.fadeIn(true)
                    }
                    
                    binding.switchEnterMaxAmount.isChecked = isAmountEnabled
                    
                    // A partial update shows the effective-date group and date field and hides the
                    // new-setup group; otherwise the reverse.
                    if (fragment.partialUpdate) {
                        fragment.binding.groupEffective.fadeIn()
                        fragment.binding.groupSetupNew.hideWithFade(false)
                        
                        val ed = fragment.binding.ddEffectiveDate
                        ed.fadeIn()
                        
                        ed.setText(fragment.defaultStartDate.dateDisplay)
                        // The two text fields get the display form of the default start date,
                        // while the request parameter gets the server-formatted form of the same
                        // date.
                        fragment.cashbackSetupParam.effectiveDate = DateUtils.formatServerDateTime(fragment.defaultStartDate.date)
                        fragment.binding.txtStartDate.setText(fragment.defaultStartDate.dateDisplay)
                    } else {
                        fragment.binding.groupEffective.hideWithFade(false)
                        fragment.binding.groupSetupNew.fadeIn()
                        fragment.binding.ddEffectiveDate.hideWithFade(false)
                        
                        // 3 is the default passed for the campaign period, so a period of "6"
                        // selects 6 and an unparsable one selects 3.
                        fragment.selectPeriod(TextFormatUtils.parseIntOrDefault(3, marketingCampaignSummaryModel.period))
                        
                        // The cashback status, not the period, is parsed here; 0 is the default
                        // passed, and only a RUNNING status changes the start date.
                        val period = TextFormatUtils.parseIntOrDefault(0, marketingCampaignSummaryModel.cashbackStatus)
                        if (PeriodType.fromCode(period) == PeriodType.RUNNING) {
                            // endDate is in seconds and Date needs milliseconds, e.g.
                            // 1,700,000,000 s becomes 1,700,000,000,000 ms; a running campaign's
                            // new start defaults to its end.
                            fragment.setDefaultStartDate(Date(DateUtils.secondsToMillis(marketingCampaignSummaryModel.endDate)))
                        }
                    }
                }
            }

            is BusinessSettingState.Success -> {
                val data = state.data
                
                val cashbackStatus = data.cashbackStatus
                // A null status falls back to the NONE code, and NONE is also the default passed
                // when parsing a present status.
                val code = if (cashbackStatus != null) {
                    TextFormatUtils.parseIntOrDefault(PeriodType.NONE.code, cashbackStatus)
                } else {
                    PeriodType.NONE.code
                }
                fragment.selectedPeriodType = code

                // Passing empty PIN arguments to the controller clears the PIN dialog before the
                // success dialog appears.
                fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))

                val successMessage = data.cashbackSuccessMessage.orEmpty()
                val context = fragment.requireContext()
                
                val config2 = SuccessDialogFragment.Config().apply {
                    successIcon = R.drawable.ic_success
                    title = context.getString(R.string.cashback_success)
                    subtitle = successMessage
                    buttonLabel = context.getString(R.string.button_done)
                }

                val dialog = SuccessDialogFragment()
                
                // Both branches store the config under the "CONFIG" key, keeping any arguments the
                // dialog already has.
                if (dialog.arguments == null) {
                    val bundle = Bundle()
                    bundle.putParcelable("CONFIG", config2)
                    dialog.arguments = bundle
                } else {
                    dialog.arguments?.let { bundle ->
                        bundle.putParcelable("CONFIG", config2)
                    }
                }

                // The child fragment manager ties the dialog to this fragment rather than to its
                // activity.
                val fragmentManager = fragment.childFragmentManager
                dialog.show(fragmentManager, "SuccessDialogFragment")
            }

            is BusinessSettingState.Empty -> {
                fragment.resetLoadingState()
            }

            is BusinessSettingState.Idle -> {
                fragment.onIdle()
            }

            is BusinessSettingState.ErrorState -> {
                val displayException = state.exception
                val pinDialogController = fragment.pinDialogController
                
                // The message dialog is used only when no PIN dialog is showing, so an error
                // during PIN entry stays inside that dialog.
                if (pinDialogController.currentPinDialog() == null) {
                    val message = displayException.message
                    val errorCode = displayException.status.errorCodeDisplay()
                    
                    val dialog = JoinCashbackSetupBottomSheetDialog()
                    
                    // The text and error code are stored under the "content" and "ERROR_CODE"
                    // keys, keeping any existing arguments.
                    if (dialog.arguments == null) {
                        val bundle = Bundle()
                        bundle.putString("content", message)
                        bundle.putString("ERROR_CODE", errorCode)
                        dialog.arguments = bundle
                    } else {
                        dialog.arguments?.let {
                            it.putString("content", message)
                            it.putString("ERROR_CODE", errorCode)
                        }
                    }
                    
                    // Confirming the error dialog runs ReloadAction on the same fragment.
                    dialog.onConfirmCallback = ReloadAction(fragment)
                    dialog.show(fragment.childFragmentManager, "JoinCashbackSetupBottomSheetDialog")
                } else {
                    fragment.pinDialogController.handlePinState(PinDialogArgs.Error(displayException))
                }
            }

            else -> Unit
        }
    }
}
