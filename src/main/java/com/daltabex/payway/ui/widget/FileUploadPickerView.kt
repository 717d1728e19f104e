/*
 * Wraps a file list, an empty-state text and a ViewSwitcher, inflated once while the binding
 * property initializes. setAdapter must run before any click is handled: it attaches the
 * ImageFileAdapter to the list and registers a data observer obtained from
 * FileUploadAdapterFactory. Clicks on binding.viewMode come back to onClick, which forwards them
 * to the listener given to setOnClickListener. The click is always forwarded when
 * supportMultipleFiles is true, and only while the adapter is empty when it is false.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cashier.outlets.ImageFileAdapter
import app.emptystate.EmptyState
import app.cashier.ui.FileUploadAdapterFactory
import app.ui.binding.SummaryTextBinding
import app.ui.binding.ViewSwitcherListBinding
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import views.ViewFinder

class FileUploadPickerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * Read on every click; false means a click is forwarded only while the adapter is empty.
     */
    var supportMultipleFiles = false

    /**
     * @see [setOnClickListener]
     */
    private var onClickListener: View.OnClickListener? = null

    /**
     * @see [setAdapter]
     */
    internal var adapter: ImageFileAdapter? = null

    /**
     * @see [getViewBinding]
     */
    val binding: ViewSwitcherListBinding = getViewBinding()

    /**
     * @see [setAdapter]
     * @see [getAdapterDataObserver]
     * @see [FileUploadAdapterFactory]
     */
    private val adapterDataObserver: Lazy<RecyclerView.AdapterDataObserver> =
        lazy { FileUploadAdapterFactory(this)() as RecyclerView.AdapterDataObserver }

    /**
     * Reading the lazy value creates the observer on the first setAdapter call, after binding and
     * the rest of construction are done.
     */
    private fun getAdapterDataObserver() = adapterDataObserver.value

    /**
     * emptyView is cast to MaterialTextView and used for both arguments of SummaryTextBinding, so
     * a different view type throws ClassCastException.
     */
    private fun getViewBinding(): ViewSwitcherListBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_file_upload_picker, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        val fileList = ViewFinder.findChildViewById<RecyclerView>(view, R.id.fileList)
            ?: throw NullPointerException("Missing required view with ID: "
                    + view.resources.getResourceName(R.id.fileList))
        val emptyView = ViewFinder.findChildViewById<View>(view, R.id.incFileEmpty)
            ?: throw NullPointerException("Missing required view with ID: "
                    + view.resources.getResourceName(R.id.incFileEmpty))
        val emptyText = emptyView as MaterialTextView
        val emptyBinding = SummaryTextBinding(emptyText, emptyText)
        val switcher = ViewFinder.findChildViewById<ViewSwitcher>(view, R.id.viewSwitcherFileUploadPicker)
            ?: throw NullPointerException("Missing required view with ID: "
                    + view.resources.getResourceName(R.id.viewSwitcherFileUploadPicker))
        return ViewSwitcherListBinding(layout, fileList, emptyBinding, switcher)
    }

    /**
     * Throws IllegalStateException through error when setAdapter has not run yet, even in
     * multi-file mode.
     */
    override fun onClick(view: View) {
        val adapter = adapter ?: error("Please provide adapter for FileUploadPickerView.")
        if (supportMultipleFiles) {
            onClickListener?.onClick(view)
        } else {
            // Single-file mode forwards the click only while adapter.isEmpty() returns true.
            if (adapter.isEmpty()) onClickListener?.onClick(view)
        }
    }

    /**
     * The listener is stored rather than passed to super, and this view is registered on
     * binding.viewMode instead, so clicks on the container itself are not delivered.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        this.onClickListener = listener
        binding.viewMode.setOnClickListener(this)
    }

    /**
     * The order is: the list gets the adapter, then the shared observer is registered, then the
     * field is set so onClick stops throwing. A later call registers the same observer instance on
     * the new adapter.
     */
    fun setAdapter(adapter: ImageFileAdapter) {
        binding.listTransaction.adapter = adapter
        adapter.registerAdapterDataObserver(getAdapterDataObserver())
        this.adapter = adapter
    }

    /**
     * Sets the empty-state title and places imageRes above it as the top compound drawable, at its
     * intrinsic size.
     */
    fun setEmptyState(emptyState: EmptyState) {
        binding.textSummary.valueText.apply {
            setText(emptyState.titleRes)
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, emptyState.imageRes),
                null,
                null
            )
        }
    }

    companion object {
        const val defaultState = 0
    }
}
