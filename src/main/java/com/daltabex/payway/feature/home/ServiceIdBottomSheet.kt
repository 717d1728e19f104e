/*
 * Shows a draggable bottom sheet with a service ID field and a login button. The button's enabled
 * state is updated on each text change. bindContent looks up the required views, throwing if any
 * is missing, and then builds the binding. It attaches the text watcher and routes button clicks
 * to a ClickDispatcher created with code 4, this sheet and the binding. The callback is dropped in
 * onDestroy.
 */
package com.daltabex.payway.feature.home

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.InputButtonBinding
import com.daltabex.payway.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.dialog.BaseBottomSheetDialogFragment
import app.ui.list.ClickDispatcher
import views.ViewFinder
import textwatcher.TextWatcherAdapter
import app.cashier.ui.getPlainText

class ServiceIdBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The watcher is created with the fragment but reads binding only on text changes, which
     * happen after bindContent has attached it.
     */
    val textWatcher = object : TextWatcherAdapter(this::requireContext) {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Typing one character enables the button and clearing the field disables it; the
            // state set in the layout holds until the first change.
            binding.button.isEnabled = binding.input.getPlainText().isNotEmpty()
        }
    }

    var callback: ServiceIdCallback? = null
    lateinit var binding: InputButtonBinding

    override fun getLayoutId(): Int = R.layout.view_bottom_sheet_service_id_simulator

    override fun bindContent(content: View, savedInstanceState: Bundle?) {
        val button = ViewFinder.findChildViewById<View>(content, R.id.btnLogin) as Button?
            ?: throw missingView(content, R.id.btnLogin)
        val input = ViewFinder.findChildViewById<View>(content, R.id.edtServiceId) as TextInputEditText?
            ?: throw missingView(content, R.id.edtServiceId)
        // The layout and the title are looked up only to require that they exist; they are not
        // kept in the binding.
        ViewFinder.findChildViewById<View>(content, R.id.textInputServiceId) as TextInputLayout?
            ?: throw missingView(content, R.id.textInputServiceId)
        ViewFinder.findChildViewById<View>(content, R.id.txtServiceIdTitle) as MaterialTextView?
            ?: throw missingView(content, R.id.txtServiceIdTitle)
        binding = InputButtonBinding(content as ConstraintLayout, button, input)
        behavior.isDraggable = true

        binding.input.addTextChangedListener(textWatcher)
        binding.button.setOnClickListener(ClickDispatcher(4, this, binding))
    }

    /**
     * The message carries the full resource name, for example "com.daltabex.payway:id/btnLogin".
     */
    private fun missingView(parent: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun getTheme(): Int = R.style.BottomSheetDialogServiceId_Rounded

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    /**
     * Declares no members; it serves only as the type of callback.
     */
    interface ServiceIdCallback
}
