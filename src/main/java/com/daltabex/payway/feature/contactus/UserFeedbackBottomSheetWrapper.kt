/*
 * A bottom sheet holding one feedback text field and a save button. createBinding inflates the
 * sheet layout into the given group and checks that the three required children exist. The init
 * block then sets the sheet's title, adjusts the field's start icon, and attaches a text watcher,
 * a touch listener and the save click handler. Each of these is given this wrapper or its binding.
 */
package com.daltabex.payway.feature.contactus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import app.cashier.ui.StartIconEndMarginSetter
import app.cashier.ui.applyStartIconLayout
import app.cashier.ui.updateStartIconMargin
import app.feedback.ClickDispatcher
import app.ui.binding.FormScrollBinding
import app.ui2.MultiTouchListener
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.daltabex.payway.ui.widget.DefaultTextInputLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import views.ViewFinder

class UserFeedbackBottomSheetWrapper(
    layout: CoordinatorLayout,
    lifecycle: Lifecycle,
    val listener: FeedbackListener,
    val callback: FeedbackCallback,
): BaseBottomSheetWrapper<FormScrollBinding>(layout, lifecycle) {

    interface FeedbackListener {

    }

    interface FeedbackCallback {

    }

    init {
        val textWatcher = UserFeedbackTextWatcher(this, ContextGetter(layout))

        viewBinding.apply {
            setTitle(context.getString(R.string.text_feedback))
            inputLayout.updateStartIconMargin(StartIconEndMarginSetter(inputLayout))
            inputLayout.applyStartIconLayout()
            inputEditText.apply {
                addTextChangedListener(textWatcher)
                setOnTouchListener(MultiTouchListener(0, this))
            }
            button.setOnClickListener(ClickDispatcher(0, this@UserFeedbackBottomSheetWrapper, this))
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup): FormScrollBinding {
        // Inflating with a non-null root attaches the views to group. The lookups below therefore
        // search inside group, and group itself becomes the binding root, so it must be a
        // NestedScrollView.
        inflater.inflate(R.layout.view_user_feedback_bottom_sheet, group)
        // id tracks the lookup in progress. A missing edtFeedback, for example, leaves id at
        // R.id.edtFeedback, and the exception below names that view.
        var id = R.id.btnSaveFeedback
        val button = ViewFinder.findChildViewById(group, R.id.btnSaveFeedback) as MaterialButton?
        if (button != null) {
            id = R.id.edtFeedback
            val editText = ViewFinder.findChildViewById(group, R.id.edtFeedback) as TextInputEditText?
            if (editText != null) {
                id = R.id.textInputFeedback
                val inputLayout = ViewFinder.findChildViewById(group, R.id.textInputFeedback) as DefaultTextInputLayout?
                if (inputLayout != null) {
                    return FormScrollBinding(group as NestedScrollView, button, editText, inputLayout)
                }
            }
        }
        val resourceName = group.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
