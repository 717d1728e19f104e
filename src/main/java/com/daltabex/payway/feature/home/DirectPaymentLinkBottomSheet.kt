/*
 * Shows a fully expanded bottom sheet for a payment link. It holds a description and an optional
 * thumbnail image, and its title is the amount taken from the arguments. bindContent looks up the
 * required views, throwing if one is missing. It then wires the click listeners and restores the
 * description, thumbnail and amount from the fragment arguments. A picked image comes back through
 * onActivityResult, which updates the thumbnail and tells the listener. Cancelling the sheet
 * reports the current description and thumbnail path. Both callback references are cleared in
 * onDestroy.
 */
package com.daltabex.payway.feature.home

import app.home.actions.HomeFragmentFirstClickListener
import app.home.actions.HomeFragmentSecondClickListener
import app.home.actions.ThumbnailBundleSetter
import app.analytics.config.AnalyticsLogger
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ButtonPairBinding
import app.ui.binding.PaymentLinkBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.daltabex.payway.ui.widget.textinput.PaymentLinkDescriptionEditTextInput
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.dialog.BaseBottomSheetDialogFragment
import app.ui3.SuperscriptShiftSpan
import views.ViewFinder
import app.cashier.ui.ImagePicker
import java.io.File

class DirectPaymentLinkBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: PaymentLinkBinding
    var callback: View.OnClickListener? = null
    @JvmField
    var listener: PaymentLinkListener? = null
    @JvmField
    var imagePicker: ImagePicker? = null

    override fun getLayoutId(): Int = R.layout.dialog_bottom_sheet_direct_payment_link

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        // Each lookup throws through missingView instead of yielding null, so binding is assigned
        // only after every required view exists.
        val buttonContainer = ViewFinder.findChildViewById<View>(view, R.id.btnPaymentLinkContainer)
            ?: throw missingView(view, R.id.btnPaymentLinkContainer)
        val copyButton = ViewFinder.findChildViewById<View>(buttonContainer, R.id.btnCopyLink) as MaterialButton?
            ?: throw missingView(buttonContainer, R.id.btnCopyLink)
        val containerLayout = buttonContainer as ConstraintLayout
        val sendButton = ViewFinder.findChildViewById<View>(buttonContainer, R.id.btnSendLink) as MaterialButton?
            ?: throw missingView(buttonContainer, R.id.btnSendLink)
        val buttonPair = ButtonPairBinding(containerLayout, copyButton, sendButton)
        val descriptionInput = ViewFinder.findChildViewById<View>(view, R.id.edtDescription) as PaymentLinkDescriptionEditTextInput?
            ?: throw missingView(view, R.id.edtDescription)
        // This view and txtInfo below are looked up only to require that they exist; the results
        // are not kept.
        ViewFinder.findChildViewById<View>(view, R.id.headerTitle) as LinearLayout?
            ?: throw missingView(view, R.id.headerTitle)
        val rootLayout = view as ConstraintLayout
        val titleEnd = ViewFinder.findChildViewById<View>(view, R.id.txtTitleEnd) as AutoHideTextView?
            ?: throw missingView(view, R.id.txtTitleEnd)
        val titleStart = ViewFinder.findChildViewById<View>(view, R.id.txtTitleStart) as MaterialTextView?
            ?: throw missingView(view, R.id.txtTitleStart)
        val introduction = ViewFinder.findChildViewById<View>(view, R.id.viewIntroduction)
            ?: throw missingView(view, R.id.viewIntroduction)
        ViewFinder.findChildViewById<View>(introduction, R.id.txtInfo) as MaterialTextView?
            ?: throw missingView(introduction, R.id.txtInfo)
        // binding is lateinit, so onActivityResult and onCancel depend on bindContent having run
        // first.
        binding = PaymentLinkBinding(rootLayout, buttonPair, descriptionInput, titleEnd, titleStart)

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // With collapsing skipped, a downward drag goes from expanded straight to hidden.
        behavior.setSkipCollapsed(true)
        behavior.isDraggable = true

        binding.labelDescription.text = getString(R.string.text_payment_link)
        binding.inputTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

        // The same two listener classes are reused: index 0 for the thumbnail and clear-thumbnail
        // controls, index 1 for the two buttons.
        val onFirstClickListener = HomeFragmentFirstClickListener(this, 0)
        binding.inputDescription.run {
            this.setOnThumbnailClickListener(onFirstClickListener)
            this.setOnClearThumbnailClickListener(HomeFragmentSecondClickListener(this@DirectPaymentLinkBottomSheet, 0))
        }
        binding.buttons.run {
            this.secondaryButton.setOnClickListener(HomeFragmentFirstClickListener(this@DirectPaymentLinkBottomSheet, 1))
            val onSecondClickListener = HomeFragmentSecondClickListener(this@DirectPaymentLinkBottomSheet, 1)
            this.primaryButton.setOnClickListener(onSecondClickListener)
        }

        arguments?.getString("SHORT_DESCRIPTION")?.let { binding.inputDescription.setText(it) }
        // The stored path is turned back into a File for the input, and its absolute path is
        // passed to setArgs.
        getThumbnailPath()?.let {
            val thumbnail = File(it)
            binding.inputDescription.setThumbnail(thumbnail)
            setArgs(ThumbnailBundleSetter(thumbnail.absolutePath))
        }

        var amount: CharSequence = this.getAmount()
        // The raised symbol is built only when restoring from saved state; on a fresh creation the
        // amount is shown as given. The non-empty check keeps first() from throwing. For example,
        // "$12.50" becomes "$" shifted by 0.3 followed by "12.50", and "៛5000" gets a shift of
        // 0.1.
        if (savedInstanceState != null && amount.isNotEmpty()) {
            // Raise the leading currency symbol; the riel sign gets a smaller shift
            val symbolArray = arrayOfNulls<CharSequence>(2)
            val amountSymbol = getAmount().first().toString()
            val shiftSpanSize = if (amountSymbol == "៛") 0.1f else 0.3f
            val span = SuperscriptShiftSpan(shiftSpanSize)
            val spannable = SpannableStringBuilder(amountSymbol)
            spannable.setSpan(span, 0, amountSymbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            symbolArray[0] = spannable
            symbolArray[1] = getAmount().toString().drop(1)
            amount = TextUtils.concat(*symbolArray)
        }

        binding.inputTitle.text = amount

        // A new cropping picker is created on each bindContent, and onActivityResult forwards
        // results to it.
        imagePicker = ImagePicker(this, null, R.string.upload_image).apply { cropEnabled = true }
    }

    private fun missingView(parent: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun getTheme(): Int = R.style.BottomSheetDialogServiceId_Rounded

    /**
     * Returns "" when there are no arguments or no AMOUNT entry, so callers never get null.
     */
    fun getAmount(): CharSequence = arguments?.getCharSequence("AMOUNT", "") ?: ""

    fun getThumbnailPath(): String? = arguments?.getString("THUMBNAIL")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lambda gets the picked file: it replaces the thumbnail, its absolute path goes to
        // setArgs, and the listener is told the new path.
        imagePicker?.onActivityResult(requestCode, resultCode, data, requireActivity()) {
            binding.inputDescription.setThumbnail(it)
            setArgs(ThumbnailBundleSetter(it.absolutePath))
            listener?.onThumbnailChanged(it.absolutePath)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // On a cancel, such as a back press or an outside tap, the listener gets the current text
        // and the thumbnail path read from the arguments.
        listener?.onDescriptionChanged(binding.inputDescription.text)
        listener?.onThumbnailChanged(getThumbnailPath())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the references keeps the destroyed sheet from holding its caller.
        callback = null
        listener = null
    }

    interface PaymentLinkListener {
        fun onDescriptionChanged(description: String?)
        fun onThumbnailChanged(path: String?)
    }
}
