/*
 * Shows a fixed bottom sheet with the KHQR usage agreement and calls back when the merchant
 * agrees. createBinding inflates the layout and checks that each required view exists. init then
 * fills the texts from termsInfo.usageAgreement, builds the clickable agreement text on the
 * checkbox, and ties the confirm button's enabled state to the checkbox. Pressing the button
 * collapses the sheet and then runs onAgreeCallback.
 */
package com.daltabex.payway.feature.home

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.daltabex.payway.core.ui.view.DefaultCheckBox
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.ScrollCheckoutBinding
import app.cashback.ui.CheckBoxToggleListener
import app.merchant.model.PaymentMethod
import app.util.StyleFixTypefaceSpan
import app.home.actions.AgreementClickListener
import app.home.actions.AgreementClickableSpan
import views.ViewFinder as ViewLookup

class KhQrUsageAgreementBottomSheet(
    val fragment: Fragment,
    val termsInfo: PaymentMethod,
    parent: CoordinatorLayout,
    @JvmField
    val onAgreeCallback: () -> Unit
) : BaseBottomSheetWrapper<ScrollCheckoutBinding>(parent, fragment.lifecycle) {

    init {
        binding.separatorView.setOnClickListener(null)
        // The sheet can be neither dragged nor hidden by the user, so closing it is left to the
        // confirm button's collapseSheet call.
        bottomSheetBehavior.apply {
            isDraggable = false
            isHideable = false
        }
        viewBinding.apply {

            setHeaderVisible(false)

            // A missing agreement or date shows an empty string. The charge fee is passed as a
            // format argument, and the settlement period and approval process below are assigned
            // directly, so they may be set to null.
            textView.text = termsInfo.usageAgreement?.updatedDate ?: ""
            subtitleText.text = context.getString(R.string.text_charge_fee,
                termsInfo.usageAgreement?.chargeFee)
            descriptionText.text = termsInfo.usageAgreement?.settlementPeriod
            titleText.text = termsInfo.usageAgreement?.approvalProcess

            // The prefix and the bold terms text each carry spans over their full length, from 0
            // to length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the
            // span.
            val prefixContent = SpannableString(context.getString(R.string.usage_agreement_prefix_content))
            prefixContent.setSpan(
                AgreementClickListener(this@KhQrUsageAgreementBottomSheet),
                0, prefixContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val onCheckBoxClickListener = CheckBoxToggleListener(1)

            val khqrTerms = SpannableString(context.getString(R.string.label_khqr_term_condition))
            khqrTerms.setSpan(
                StyleFixTypefaceSpan(Typeface.defaultFromStyle(Typeface.BOLD)),
                0, khqrTerms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            khqrTerms.setSpan(
                AgreementClickableSpan(this@KhQrUsageAgreementBottomSheet),
                0, khqrTerms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // TextUtils.concat keeps the spans of both parts and joins them with a plain space
            // that carries no span.
            checkBox.setText(TextUtils.concat(prefixContent, " ", khqrTerms))
            checkBox.enableLinks()
            checkBox.setOnClickListener(onCheckBoxClickListener)
            // The confirm button follows the checkbox, so unchecking disables it again. Its state
            // before the first change is not set here.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                button.isEnabled = isChecked
            }

            // The sheet is collapsed before the callback runs.
            val clickDispatcher = View.OnClickListener {
                collapseSheet()
                onAgreeCallback()
            }
            button.setOnClickListener(clickDispatcher)
        }
    }

    /**
     * Inflates the layout into the container with an inflater taken from the sheet's context
     * rather than the passed inflater, then looks up each required view in turn. missingId is set
     * to the view being checked before each lookup, so a null result falls through with that id.
     * For example, a missing chkAgreement leaves missingId at R.id.chkAgreement and the exception
     * names that resource. Five of the views are only checked for presence and are not passed to
     * the binding.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ScrollCheckoutBinding {
        // inflate with a non-null root attaches the layout to the container, which is why every
        // lookup below searches the container.
        LayoutInflater.from(context)
            .inflate(R.layout.view_khqr_terms_and_cons_bottom_sheet, container)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.button
        // Each result is cast to the view's expected type, so a view of another type under the id
        // throws a cast error rather than counting as missing.
        val button = ViewLookup.findChildViewById(container, R.id.button) as Button?
        if (button != null) {
            missingId = R.id.buttonContainer
            if ((ViewLookup.findChildViewById(container, R.id.buttonContainer) as FrameLayout?) != null) {
                missingId = R.id.chkAgreement
                val chkAgreement = ViewLookup.findChildViewById(container, R.id.chkAgreement) as DefaultCheckBox?
                if (chkAgreement != null) {
                    missingId = R.id.dashDivider
                    if (ViewLookup.findChildViewById<View>(container, R.id.dashDivider) != null) {
                        missingId = R.id.txtApprovalProcess
                        val txtApprovalProcess =
                            ViewLookup.findChildViewById(container, R.id.txtApprovalProcess) as MaterialTextView?
                        if (txtApprovalProcess != null) {
                            missingId = R.id.txtChargeFee
                            val txtChargeFee =
                                ViewLookup.findChildViewById(container, R.id.txtChargeFee) as MaterialTextView?
                            if (txtChargeFee != null) {
                                missingId = R.id.txtDescriptionKhqr
                                if ((ViewLookup.findChildViewById(container, R.id.txtDescriptionKhqr) as TextView?) != null) {
                                    missingId = R.id.txtMainFeaturesAndBenefitsKhqr
                                    if ((ViewLookup.findChildViewById(
                                            container,
                                            R.id.txtMainFeaturesAndBenefitsKhqr
                                        ) as MaterialTextView?) != null
                                    ) {
                                        missingId = R.id.txtSettlementPeriod
                                        val txtSettlementPeriod = ViewLookup.findChildViewById(
                                            container,
                                            R.id.txtSettlementPeriod
                                        ) as MaterialTextView?
                                        if (txtSettlementPeriod != null) {
                                            missingId = R.id.txtTitleKhqr
                                            if ((ViewLookup.findChildViewById(container, R.id.txtTitleKhqr) as TextView?) != null) {
                                                missingId = R.id.txtUpdatedDateKhqr
                                                val txtUpdatedDateKhqr = ViewLookup.findChildViewById(
                                                    container,
                                                    R.id.txtUpdatedDateKhqr
                                                ) as TextView?
                                                if (txtUpdatedDateKhqr != null) {
                                                    // Reached only when all eleven lookups succeeded.
                                                    // The container becomes the binding root, so it must
                                                    // be a NestedScrollView.
                                                    return ScrollCheckoutBinding(
                                                        container as NestedScrollView,
                                                        button,
                                                        chkAgreement,
                                                        txtApprovalProcess,
                                                        txtChargeFee,
                                                        txtSettlementPeriod,
                                                        txtUpdatedDateKhqr
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the first missing view for the
        // error message.
        val resourceName = container.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
