/*
 * Shows one result dialog, chosen from the launching intent's extras, inside a dialog-styled
 * container. onCreate makes the choice only on a fresh start: a true insufficient-amount flag gets
 * a warning dialog, and otherwise a VelteMexPaymentSummary extra gets a payment-received dialog
 * with a superscript currency symbol. onAttachFragment gives the warning dialog its home and
 * finish actions. onResult finds the payment dialog again by tag, so the tags passed to show must
 * stay in step with those lookups.
 */
package com.daltabex.payway.feature.home.qr.veltemex.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.intent.HomeIntent
import app.merchant.model.VelteMexPaymentSummary
import app.ui.BaseActivity
import app.ui.success.PaymentSuccessDialogFragment
import app.ui.success.SuccessDialogFragment
import app.util.currencySymbol
import app.util.normalizeAmount
import com.daltabex.payway.R
import app.ui3.SuperscriptShiftSpan
import app.veltemex.VelteMexDialogIntent

class VelteMexDialogContainerActivity : BaseActivity() {

    /**
     * Wraps the launching intent once, on first use; NONE skips locking because only main-thread
     * lifecycle code reads it.
     */
    private val args by lazy(LazyThreadSafetyMode.NONE) {
        VelteMexDialogIntent(intent)
    }

    override fun onResult(result: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("PaymentReceivedDialogFragment")
                as? PaymentSuccessDialogFragment

        // A false result opens the transaction details; a true result, or no payment dialog on
        // screen, does nothing.
        if (fragment != null && !result) {
            fragment.showTransactionDetails()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_qr_container_dialog)
        // After recreation the fragment manager restores the dialog that was already showing.
        if (savedInstanceState != null) return

        // Comparing with true lets missing extras or a missing flag fall through to the payment
        // branch.
        if (args.extras?.getBoolean("KEY_INSUFFICIENT_AMOUNT") == true) {
            val message = SuccessDialogFragment.Config(
                dialogIcon = R.drawable.ic_warning_yellow_88,
                title = getString(R.string.title_insufficient_amount),
                message = getString(R.string.desc_insufficient_amount),
                positiveAction = getString(R.string.action_home),
                singleAction = true,
                confirmable = false
            )
            SuccessDialogFragment.newInstance(message)
                .show(
                    supportFragmentManager,
                    "SuccessDialogFragment"
                )
        } else {
            (args.extras?.get("KEY_OFFLINE_QR_PAYMENT_SUMMARY")
                    as? VelteMexPaymentSummary)?.let {
                // Reached only when the extra is an VelteMexPaymentSummary. Otherwise no dialog
                // is shown.
                val amount = it.totalAmount.normalizeAmount()
                val currency = currencySymbol(it.currency)
                // Riel sign is shifted less than other currency symbols
                val ratio = if (currency == "\u17db") 0.1f else 0.3f
                // If currencySymbol returns "$", the span runs from 0 to 1 with ratio 0.3, and the
                // amount joined after it by concat carries no span.
                val currencySpan = SpannableStringBuilder(currency).apply {
                    setSpan(SuperscriptShiftSpan(ratio), 0, currency.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                PaymentSuccessDialogFragment
                    .Factory.create(
                        TextUtils.concat(currencySpan, amount),
                        null,
                        it.transactionId,
                        0
                    )
                    .show(
                        supportFragmentManager,
                        "PaymentReceivedDialogFragment"
                    )
            }
        }
    }


    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        // Only SuccessDialogFragment instances get these callbacks. Confirming opens home with
        // clear-top, so activities above home in the task are closed, and any dismissal finishes
        // this container.
        if (fragment is SuccessDialogFragment) {
            fragment.onConfirm = {
                // Open home
                startActivity(
                    HomeIntent(
                        this@VelteMexDialogContainerActivity,
                        true
                    ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }

            fragment.onDismiss = {
                finish()
            }
        }
    }
}
