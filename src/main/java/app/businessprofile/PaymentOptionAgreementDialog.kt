/*
 * Bottom sheet that shows a payment method's usage agreement and lets the user enable or disable
 * that method after ticking an agreement checkbox. onCreate reads the method from the arguments.
 * bindContent then finds the body views, inflates a header into the parent's stub, fills the texts
 * from the method's usageAgreement and links the checkbox to the action button. The checkbox label
 * holds two spans that reach back into this dialog: CheckboxToggleSpan uses its binding, and
 * TermsLinkSpan uses its paymentListItem.
 */
package app.businessprofile

import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cashback.ui.CheckBoxToggleListener
import android.widget.CompoundButton.OnCheckedChangeListener as CheckedChangeListener
import app.dialog.BaseBottomSheetDialogFragment
import app.merchant.model.AcceptedPaymentMethod
import app.merchant.model.ToggleContract.ToggleState as PaymentListItemStatus
import app.scanner.ClickActionListener
import app.ui.binding.CheckboxBinding
import app.ui.binding.ImageCardBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.util.StyleFixTypefaceSpan
import views.ViewFinder as ViewLookup
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.DefaultCheckBox
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.google.android.material.textview.MaterialTextView

class PaymentOptionAgreementDialog : BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreate from the arguments and read afterwards by bindContent and TermsLinkSpan.
     */
    lateinit var paymentListItem: AcceptedPaymentMethod


    override
    fun getLayoutId(): Int
        = R.layout.dialog_payment_option_usage_agreement

    @JvmField
    var listener: AgreementListener? = null

    /**
     * Public so CheckboxToggleSpan can reach the checkbox; assigned in bindContent.
     */
    lateinit var binding: CheckboxBinding
    private lateinit var bindingHeader: ImageCardBinding

    public override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments, or a value of another type under the key, make this throw. The dialog
        // must be created with the "PAYMENT_OPTION" entry that PaymentOptionArgsSetter writes.
        paymentListItem = requireArguments().getParcelable<Parcelable>("PAYMENT_OPTION") as AcceptedPaymentMethod
    }

    override
    fun bindContent(view: View, savedInstanceState: Bundle?) {
        val checkBox = requireChildView(view, R.id.chkAgreement) as DefaultCheckBox
        // The result is unused: the lookup only makes binding fail fast when the divider is absent
        // from the layout.
        requireChildView(view, R.id.dashDivider)
        val approvalProcessText = requireChildView(view, R.id.txtApprovalProcess) as MaterialTextView
        val chargeFeeText = requireChildView(view, R.id.txtChargeFee) as MaterialTextView
        val settlementPeriodText = requireChildView(view, R.id.txtSettlementPeriod) as MaterialTextView
        val dialogTitleText = requireChildView(view, R.id.txtTitle) as MaterialTextView
        binding = CheckboxBinding(
                view as ConstraintLayout,
                checkBox,
                approvalProcessText,
                chargeFeeText,
                settlementPeriodText,
                dialogTitleText
        )
        // Set before inflate, because a ViewStub hands its layout params to the view it inflates,
        // which fixes the header height at space_132dp.
        parentBinding.headerStub.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, requireContext().getDimenPixels(R.dimen.space_132dp)
        )
        hideProgressBar()
        parentBinding.headerStub.apply {
            layoutResource = R.layout.dialog_payment_option_usage_agreement_header
            val header = inflate()
            val icon = requireChildView(header, com.appsflyer.R.id.icon) as AppCompatImageView
            val iconBottom = requireChildView(header, R.id.iconBottom) as AppCompatImageView
            // Like the divider lookup, this only checks that the view is present.
            requireChildView(header, R.id.imgHandler) as AppCompatImageView
            bindingHeader = ImageCardBinding(header as ShapeableConstraintLayout, icon, iconBottom)
        }

        // Only the method with id "7" fades the right icon in; every other id hides it.
        if (paymentListItem.id == "7") {
            bindingHeader.rightIcon.fadeIn()
        } else {
            bindingHeader.rightIcon.hideWithFade(false)
        }
        // The same id check picks the banner drawable; any other id passes -1 as the resource.
        bindingHeader.leftIcon.setImageResource(
                when (paymentListItem.id) {
                    "7" -> R.drawable.ic_khqr_banner
                    else -> -1
                }
        )
        with(binding) {

            footerText.setText(getString(R.string.text_title_payment_optioin_dialog, paymentListItem.name))
            linkText.setText(getString(R.string.text_charge_fee, paymentListItem.usageAgreement?.chargeFee))
            descriptionText.setText(paymentListItem.usageAgreement?.settlementPeriod)
            titleText.setText(paymentListItem.usageAgreement?.approvalProcess)
            val body  =  getString(R.string.usage_agreement_payment_option)
            val agreedText = SpannableString(body)
            // The span covers the whole agreement sentence, so a tap anywhere on it flips the
            // checkbox through CheckboxToggleSpan.
            agreedText.setSpan(CheckboxToggleSpan(this@PaymentOptionAgreementDialog), 0, agreedText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            checkBox.setText(
                    TextUtils.concat(
                             agreedText,
                            " ",
                            SpannableString(getString(R.string.label_payment_option_term_condition, paymentListItem.name)).apply {
                                // The terms label is bold and clickable, opening the agreement URL
                                // through TermsLinkSpan; the plain space before it belongs to
                                // neither span.
                                setSpan(StyleFixTypefaceSpan(Typeface.defaultFromStyle(Typeface.BOLD)), 0, length, SPAN_EXCLUSIVE_EXCLUSIVE)
                                setSpan(TermsLinkSpan(this@PaymentOptionAgreementDialog), 0, length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                    )
            )
            checkBox.enableLinks()
            checkBox.setOnClickListener(CheckBoxToggleListener(0))
            with(this@PaymentOptionAgreementDialog.getButton())
            {
                this@PaymentOptionAgreementDialog.parentBinding.buttonContainer.visibility = View.VISIBLE
                // The label offers the opposite of the current status, followed by the method
                // name: disable for an ENABLED method, enable for any other status.
                this.text = TextUtils.concat(
                        if(paymentListItem.status == PaymentListItemStatus.ENABLED )
                            getString(R.string.action_disable)
                        else
                            getString(R.string.action_enable)
                        , " ", paymentListItem.name)
            }
            // Each check change enables or disables the action button to match the checkbox.
            checkBox.setOnCheckedChangeListener(
                    CheckedChangeListener { _, isChecked ->
                        this@PaymentOptionAgreementDialog.getButton().isEnabled = isChecked
                    }
            )

            // Taps on the action button go to a ClickActionListener built with this dialog.
            this@PaymentOptionAgreementDialog.getButton().setOnClickListener(ClickActionListener(25, this@PaymentOptionAgreementDialog))
        }
    }

    /** The sheet's action button (enable or disable the payment option). */
    private fun getButton() = actionButton

    /** Finds a required child view, failing like a generated view binding when it is missing. */
    private fun requireChildView(root: View, id: Int): View =
            ViewLookup.findChildViewById(root, id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))


    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the destroyed dialog no longer holds a reference to it.
        listener = null
    }


    interface AgreementListener

    companion object {
        const val INIT_FLAG = 0
    }
}
