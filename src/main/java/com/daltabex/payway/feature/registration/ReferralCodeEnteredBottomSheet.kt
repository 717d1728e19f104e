/*
 * Shows a bottom sheet where the user enters a referral code, then passes the trimmed text to
 * onCodeEntered. The init block sets the title and header margin and wires the action button, a
 * text watcher and the keyboard's editor action. createBinding inflates the layout and checks that
 * each required view is present before building ButtonFormBinding. expandSheet then focuses the
 * input field so the user can type at once.
 */
package com.daltabex.payway.feature.registration

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.ButtonFormBinding
import app.ui2.getDimenPixels
import app.cashier.ui.getTrimmedLayoutText
import app.business.registration.ReferralCodeSheetClick
import app.cashier.ui.setEditorActionCallback
import views.ViewFinder
import textwatcher.TextWatcherAdapter

class ReferralCodeEnteredBottomSheet(viewGroup: CoordinatorLayout,
                                     fragment: Fragment,
                                     val onCodeEntered: (String) -> Unit
) : BaseBottomSheetWrapper<ButtonFormBinding>(viewGroup, fragment.lifecycle) {

    init {
        val watcher = object : TextWatcherAdapter({ context }) {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The button's state is recomputed on every edit from the trimmed layout text.
                // Input made only of spaces trims to nothing and leaves the button disabled.
                // Nothing in init sets the state before the first edit, so until then the button
                // keeps whatever state the layout gives it.
                viewBinding.actionButton.isEnabled = viewBinding.inputLayout.getTrimmedLayoutText().isNotEmpty()
            }
        }

        setTitle(context.getString(R.string.title_referral_code))
        setHeaderMargins(null, fragment.requireContext().getDimenPixels(R.dimen.space_8dp))
        viewBinding.actionButton.setOnClickListener {
            // The sheet collapses before the callback runs. The callback receives the text read in
            // the same way as the text that decided whether the button was enabled.
            collapseSheet()
            onCodeEntered(viewBinding.inputLayout.getTrimmedLayoutText())
        }
        viewBinding.inputField.addTextChangedListener(watcher)
        // The keyboard's Done submits as the action button does, and only while it is enabled.
        viewBinding.inputLayout.setEditorActionCallback(ReferralCodeSheetClick(this))
    }

    override fun createBinding(inflateView: LayoutInflater, container: ViewGroup): ButtonFormBinding {
        // Inflating with container as the root attaches the layout's views to container, which is
        // why the lookups below search container.
        inflateView.inflate(R.layout.dialog_referral_code_entered, container)
        // id always holds the view currently being checked, so the exception names the first view
        // that is missing. For example, if btnDone is found but edtReferralCode is not, id is
        // edtReferralCode when the exception is thrown.
        var id = R.id.btnDone
        val button = ViewFinder.findChildViewById(container, R.id.btnDone) as Button?
        if (button != null) {
            id = R.id.edtReferralCode
            val text = ViewFinder.findChildViewById(container, R.id.edtReferralCode) as TextInputEditText?
            if (text != null) {
                id = R.id.textInputReferralCode
                val layout = ViewFinder.findChildViewById(container, R.id.textInputReferralCode) as TextInputLayout?
                if (layout != null) {
                    id = R.id.txtDescription
                    // txtDescription must exist, but it is not passed into the binding.
                    if ((ViewFinder.findChildViewById(container, R.id.txtDescription) as AppCompatTextView?) != null) {
                        // container itself becomes the binding root, so it must be a
                        // NestedScrollView or this cast throws ClassCastException.
                        return ButtonFormBinding(container as NestedScrollView, button, text, layout)
                    }
                }
            }
        }
        val resourceName = container.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun expandSheet() {
        super.expandSheet()
        val et = viewBinding.inputField
        et.requestFocus()
        // Puts the cursor after any text already in the field. For example, with five characters
        // the cursor goes to index 5.
        et.setSelection(et.length())
        // The keyboard is opened once the sheet has started to expand.
        et.postDelayed({
            (et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(et, 0)
        }, 300)
    }

}
