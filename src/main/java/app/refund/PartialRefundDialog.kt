/*
 * Bottom sheet for entering a partial refund amount and a remark. bindContent reads the currency
 * and the refundable ceiling from arguments, then sets up the amount field and its hint. After
 * that, the watcher parses each edit into refundAmount and enables confirm only for an amount
 * within the ceiling.
 */
package app.refund

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import app.cashier.ui.StartIconEndMarginSetter
import app.cashier.ui.applyStartIconLayout
import app.cashier.ui.updateStartIconMargin
import app.dialog.BaseBottomSheetDialogFragment
import app.feedback.ClickDispatcher
import app.input.FormatInputFilter as AmountInputFilter
import app.input.AmountKeyListener
import textwatcher.TextWatcherAdapter
import app.ui.binding.LoginFormBinding2 as LoginFormBinding
import app.util.joinAmountCurrency
import app.util.parseAmount
import com.daltabex.payway.R

class PartialRefundDialog : BaseBottomSheetDialogFragment() {

    /**
     * Latest parsed value of the amount field. RefundBundleSetter reads it when the result bundle
     * is built.
     */
    var refundAmount = 0.0
    /**
     * While this is null, the confirm button stays disabled.
     */
    private var refundableAmount: Double? = null
    private lateinit var binding: LoginFormBinding
    var listener: RefundCallback? = null
    /**
     * Stays USD unless the CURRENCY argument supplies another code.
     */
    private var currency = "USD"

    private val amountWatcher = object : TextWatcherAdapter({ requireContext() }) {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            // Strip a leading zero unless it is followed by '0' or '.'
            if (s.startsWith("0") && s.length > 1 && s[1] != '0' && s[1] != '.') {
                // For example, "05" becomes "5", while "0", "00" and "0.5" stay as typed.
                s.delete(0, 1)
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            refundAmount = s.parseAmount()
            val n = refundAmount
            // Minimum amount per currency: 0.01 for USD, 100 for KHR, and any non-zero value
            // otherwise. For example, 50 KHR keeps the button disabled.
            val enabled = when {
                currency == "USD" -> n >= 0.01
                currency == "KHR" -> n >= 100.0
                else -> n != 0.0
            }
            // Confirm only for a valid amount that does not exceed the refundable amount
            binding.loginButton.isEnabled = enabled && refundableAmount?.let { !(n > it) } ?: false
        }
    }

    override fun getThemeResId(): Int {
        return R.style.BottomSheetDialogServiceId_Rounded
    }

    override fun getLayoutId(): Int {
        return R.layout.view_bottom_sheet_dialog_partial_refunding
    }

    override fun bindContent(contentView: View, savedInstanceState: Bundle?) {
        binding = LoginFormBinding.bind(contentView)

        arguments?.apply {
            currency = getString("CURRENCY") ?: currency
            // Bundle.getDouble returns 0.0 for an absent key, so once arguments exist the ceiling
            // is never null.
            refundableAmount = getDouble("REFUNDABLE_AMOUNT")
        }

        isDismissible = true
        // Any currency other than USD gets the KHR icon.
        val iconRes = if (currency == "USD") {
            R.drawable.ic_currency_usd
        } else {
            R.drawable.ic_currency_khr
        }

        binding.usernameLayout.setStartIconDrawable(iconRes)
        binding.usernameInput.apply {
            filters = arrayOf(AmountInputFilter())
            addTextChangedListener(amountWatcher)
            setOnKeyListener(
                AmountKeyListener(refundableAmount)
            )
        }

        // With a ceiling of 25.0, the hint adds the max-amount text built from "25.0" and the
        // currency. Without arguments, only the plain hint is shown.
        val amount = refundableAmount?.toString()?.joinAmountCurrency(currency)
        val formattedAmount = amount?.let {
            requireContext().getString(R.string.hint_partial_refund_max_amount, it)
        }

        binding.usernameLayout.hint = if (formattedAmount == null) {
            requireContext().getString(R.string.hint_partial_refund)
        } else {
            TextUtils.concat(requireContext().getString(R.string.hint_partial_refund), " ", formattedAmount)
        }
        binding.passwordLayout.updateStartIconMargin(StartIconEndMarginSetter(binding.passwordLayout))
        binding.passwordLayout.applyStartIconLayout()
        val clickDispatcher = ClickDispatcher(11, this, binding)
        binding.loginButton.setOnClickListener(clickDispatcher)
        resetBottomSheetState()
    }

    interface RefundCallback

    /** Where a wrong PIN is reported (listener). */
    var pinErrorListener: RefundCallback?
        get() = listener
        set(value) {
            // Both properties share one field, so setting either one replaces the callback the
            // other returns.
            listener = value
        }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback so the dialog no longer holds it after destruction.
        listener = null
    }
}
