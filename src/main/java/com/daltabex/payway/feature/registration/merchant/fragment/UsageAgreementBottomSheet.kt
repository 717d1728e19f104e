/*
 * Builds an agreement bottom sheet with three checkboxes and a button. Two of the boxes show a
 * shared prefix followed by a bold, clickable label. All three boxes share one
 * IndexedClickListener, and each box gets its own UsageAgreementCheckListener with an index. The
 * button dispatches index 3. expandSheet clears every box before showing the sheet, so each
 * opening starts unchecked. The launcher in viewModel is only created on first access.
 */
package com.daltabex.payway.feature.registration.merchant.fragment

import app.otp.state.UsageAgreementLauncher
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import app.ui.binding.ThreeCheckBoxBinding
import app.businessprofile.IndexedClickListener
import app.business.registration.BusinessProfileAction
import app.util.StyleFixTypefaceSpan
import app.taltatra.AgreementLinkSpan
import app.taltatra.CheckboxToggleClickListener
import app.taltatra.DispatchClickListener
import app.taltatra.UsageAgreementCheckListener

class UsageAgreementBottomSheet(
    val registerType: BusinessProfileAction,
    parent: CoordinatorLayout,
    val fragment: Fragment,
    val label: String?,
) : BaseBottomSheetWrapper<ThreeCheckBoxBinding>(parent, fragment.lifecycle) {

    /**
     * Lazy, so the launcher is only built if something reads viewModel, and it is built at most
     * once.
     */
    val viewModel by lazy { UsageAgreementLauncher(fragment, parent) }

    init {
        setHeaderVisible(false)

        // The prefix is spanned from 0 to its full length with a toggle listener bound to this
        // sheet. It is then concatenated in front of both linked labels.
        val content = SpannableString(context.getString(R.string.usage_agreement_prefix_content))
        content.setSpan(CheckboxToggleClickListener(this), 0, content.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        // One instance is shared by all three checkboxes rather than one per box.
        val clickListener = IndexedClickListener(1)

        viewBinding.checkBox3.apply {
            val link = TextUtils.concat(
                content, " ",
                createLinkedText(R.string.label_term_condition)
            )
            setText(link)
            enableLinks()
            setOnClickListener(clickListener)
        }
        viewBinding.checkBox2.apply {
            val link = TextUtils.concat(
                content, " ",
                createLinkedText(R.string.label_privacy_policy)
            )
            setText(link)
            enableLinks()
            setOnClickListener(clickListener)
        }

        viewBinding.checkBox1.setOnClickListener(clickListener)

        // The indices do not follow the view numbers: checkBox3 (terms) is 0, checkBox1 is 1,
        // checkBox2 (privacy) is 2, and the button uses 3.
        viewBinding.checkBox3.setOnCheckedChangeListener(
            UsageAgreementCheckListener(
                this,
                0
            )
        )
        viewBinding.checkBox2.setOnCheckedChangeListener(
            UsageAgreementCheckListener(
                this,
                2
            )
        )
        viewBinding.checkBox1.setOnCheckedChangeListener(
            UsageAgreementCheckListener(
                this,
                1
            )
        )
        viewBinding.button.setOnClickListener(DispatchClickListener(3, this))
    }

    /**
     * Both spans cover the whole label: a bold typeface span for the look and an AgreementLinkSpan
     * tied to this sheet for the click.
     */
    private fun createLinkedText(@StringRes textId: Int): SpannableString {
        val textContent = SpannableString(context.getString(textId))
        textContent.setSpan(
            StyleFixTypefaceSpan(Typeface.defaultFromStyle(Typeface.BOLD)),
            0,
            textContent.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textContent.setSpan(AgreementLinkSpan(this), 0, textContent.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        return textContent
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ThreeCheckBoxBinding {
        // Inflated with attachToRoot false and then added by hand, so the binding is made on the
        // inflated view itself.
        val view = inflater.inflate(R.layout.view_usage_agreement_bottom_sheet, parent, false)
        parent.addView(view)
        return ThreeCheckBoxBinding.bind(view)
    }

    /**
     * Unchecking happens before super.expandSheet, so the sheet never appears with choices left
     * over from an earlier opening.
     */
    override fun expandSheet() {
        viewBinding.checkBox1.setChecked(false)
        viewBinding.checkBox3.setChecked(false)
        viewBinding.checkBox2.setChecked(false)
        super.expandSheet()
    }

}
