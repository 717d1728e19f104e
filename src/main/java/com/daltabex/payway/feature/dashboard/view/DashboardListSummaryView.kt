/*
 * Shows a titled summary card for a list of percentage items in one of three states: a shimmer
 * placeholder while loading, the list with an optional see-more group, or an empty-data text. The
 * child layout is inflated and its views are looked up as soon as the view is constructed. The
 * init block then reads the styled attributes for title, icon, see-more mode and shimmer layout,
 * wires the adapter and picks the starting state. Callers switch states with showLoading, then
 * setItems or clearItems, or hideLoading to let the adapter's contents decide.
 */
package com.daltabex.payway.feature.dashboard.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.google.android.material.button.MaterialButton
import dashboard.SummaryListAdapter
import app.ui2.fadeIn
import app.ui2.hideWithFade
import androidx.viewbinding.ViewBindings
import app.merchant.model.PercentageItem
import app.ui.binding.ViewDashboardListSummaryBinding

class DashboardListSummaryView(
    context: Context,
    attrs: AttributeSet?,
) : ShapeableConstraintLayout(context, attrs) {

    /**
     * Built by this initializer before the init block runs, because initializers run in
     * declaration order, so init can already use it.
     */
    private val binding = createBinding()
    private var seeMoreEnabled = false
    /**
     * Assigned in init ahead of updateContentVisibility, which reads it; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SummaryListAdapter

    init {
        // Styleable indices read below are 1 for the title text, 2 for the title icon, 0 for
        // see-more mode and 3 for the shimmer layout choice; a missing title or icon yields null.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.DashboardListSummaryView)
        binding.txtTitle.text = typeArray.getString(1)
        binding.imgTitle.setImageDrawable(typeArray.getDrawable(2))
        // Used only inside init, to choose the starting state.
        seeMoreEnabled =
            typeArray.getBoolean(0, false)
        setupShimmer(
            typeArray.getBoolean(
                3,
                false,
            ),
        )
        // Both forms get the adapter, so setItems and clearItems work with see-more enabled too.
        adapter = SummaryListAdapter()
        binding.list.adapter = adapter
        // With see-more enabled the card starts loading; otherwise it starts from whatever the new
        // adapter holds.
        if (seeMoreEnabled) {
            showLoading()
        } else {
            updateContentVisibility()
        }
        // The see-more group starts hidden in both cases; only setItems with seeMoreVisible true
        // shows it.
        hideSeeMore()
        // Recycled only after every attribute read, since a recycled TypedArray must not be read
        // again.
        typeArray.recycle()
    }

    private fun createBinding(): ViewDashboardListSummaryBinding {
        setBackgroundColor(Color.TRANSPARENT)
        // Inflated with attachToRoot false and then added by hand, so the lookups below search
        // only this new child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_dashboard_list_summary, this, false)
        addView(view)
        // Every required child is looked up in layout order; a missing one fails with its resource name
        val btnSeeMore = ViewBindings.findChildViewById<View>(view, R.id.btnSeeMore) as MaterialButton?
            ?: throw missingViewException(view, R.id.btnSeeMore)
        val imgTitle = ViewBindings.findChildViewById<View>(view, R.id.imgTitle) as AppCompatImageView?
            ?: throw missingViewException(view, R.id.imgTitle)
        val list = ViewBindings.findChildViewById<View>(view, R.id.rcvDashboardSummary) as RecyclerView?
            ?: throw missingViewException(view, R.id.rcvDashboardSummary)
        // Both dividers are checked for presence but are not kept in the binding.
        ViewBindings.findChildViewById<View>(view, R.id.seeMoreDivider)
            ?: throw missingViewException(view, R.id.seeMoreDivider)
        val emptyGroup = ViewBindings.findChildViewById<View>(view, R.id.seeMoreGroup) as Group?
            ?: throw missingViewException(view, R.id.seeMoreGroup)
        val emptyText = ViewBindings.findChildViewById<View>(view, R.id.txtEmptyData) as TextView?
            ?: throw missingViewException(view, R.id.txtEmptyData)
        val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as TextView?
            ?: throw missingViewException(view, R.id.txtTitle)
        ViewBindings.findChildViewById<View>(view, R.id.vDivider)
            ?: throw missingViewException(view, R.id.vDivider)
        val stub = ViewBindings.findChildViewById<View>(view, R.id.vsShimmer) as ViewStub?
            ?: throw missingViewException(view, R.id.vsShimmer)
        // The layout's top view must be a ShapeableConstraintLayout, or this cast throws
        // ClassCastException.
        return ViewDashboardListSummaryBinding(
            view as ShapeableConstraintLayout,
            btnSeeMore,
            imgTitle,
            list,
            emptyGroup,
            emptyText,
            txtTitle,
            stub,
        )
    }

    private fun missingViewException(root: View, id: Int): NullPointerException {
        val resourceName = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Picks the shimmer layout from styleable index 3 and inflates the stub during init; a
     * ViewStub can be inflated only once, so this must not run again.
     */
    private fun setupShimmer(titleIconEnabled: Boolean) {
        binding.stub.apply {
            layoutResource = if (titleIconEnabled) {
                R.layout.view_list_summary_has_icon_shimmer
            } else {
                R.layout.view_lsit_summary_shimmer
            }
        }.inflate()
    }

    /**
     * Ends the shimmer and shows exactly one of the list or the empty text, depending on whether
     * the adapter is empty; the see-more group is left as it is.
     */
    fun updateContentVisibility() {
        binding.stub.hideWithFade(false)
        adapter.apply {
            val empty = isEmpty()
            with(binding.list) {
                if (empty) hideWithFade(false) else fadeIn()
            }
            with(binding.emptyText) {
                if (empty) fadeIn() else hideWithFade(false)
            }
        }
    }

    fun hideSeeMore() {
        binding.emptyGroup.hideWithFade(false)
    }

    /**
     * Replaces the adapter's items in place and refreshes everything, then shows the list whatever
     * the size of items; clearItems is the path that shows the empty-data text.
     */
    fun setItems(items: ArrayList<PercentageItem>, seeMoreVisible: Boolean) {
        adapter.apply {
            with(this.items) {
                clear()
                addAll(items)
            }
            notifyDataSetChanged()
        }
        binding.list.fadeIn()
        binding.emptyText.hideWithFade(false)
        binding.stub.hideWithFade(false)
        if (seeMoreVisible) {
            binding.emptyGroup.fadeIn()
        } else {
            hideSeeMore()
        }
    }

    /**
     * Empties the adapter and leaves only the empty-data text visible.
     */
    fun clearItems() {
        adapter.clearItems()
        hideSeeMore()
        binding.stub.hideWithFade(false)
        binding.list.hideWithFade(false)
        binding.emptyText.fadeIn()
    }

    /**
     * Shows only the shimmer; the list, empty text and see-more group stay hidden until setItems,
     * clearItems or hideLoading.
     */
    fun showLoading() {
        binding.stub.fadeIn()
        binding.list.hideWithFade(false)
        binding.emptyText.hideWithFade(false)
        hideSeeMore()
    }

    /** Ends [showLoading]: the shimmer goes and the list or its empty text shows. */
    fun hideLoading() = updateContentVisibility()

    fun setOnSeeMoreClickListener(listener: View.OnClickListener) {
        binding.btnSeeMore.setOnClickListener(listener)
    }
}
