/*
 * Shows a list of menu rows inside an inflated layout that also holds a header, a footer and an
 * overlay view. The binding is built first by looking up each child by id, and the init block then
 * creates the adapter and attaches it to the list. Row selections go through the adapter's
 * callback to whichever listener is currently stored. Detaching from the window drops that
 * listener. Rows can have their new-feature flag switched by id, after which only that row is
 * redrawn.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListContainerBinding
import com.daltabex.payway.R
import listeners.PositionCallback
import menu.MenuItem
import app.ui.listener.NavigationMenuAdapter
import views.ViewFinder

class NavigationMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Property initializers and init blocks run in source order, so binding must be declared above
     * init, which reads binding.recyclerView.
     */
    val binding = getViewBinding()

    private var navigationItemListener: PositionCallback<MenuItem>? = null
    private lateinit var adapter: NavigationMenuAdapter

    val menuItems: List<MenuItem>
        get() = adapter.items

    init {
        // The callback reads navigationItemListener each time it fires, so a listener set later
        // still receives selections without rebuilding the adapter.
        adapter = NavigationMenuAdapter(object : PositionCallback<MenuItem> {
            override fun accept2(position: Int, v: MenuItem?) {
                navigationItemListener?.accept2(position, v)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    private fun getViewBinding(): ListContainerBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_navigation_menu_view, this, false)
        addView(view)
        // missingId is advanced before each lookup so the exception names the first child not
        // found, checked in the order footer, header, list, space, overlay.
        var missingId = R.id.flFooter
        val footerLayout = ViewFinder.findChildViewById(view, R.id.flFooter) as FrameLayout?
        if (footerLayout != null) {
            missingId = R.id.flHeader
            val headerLayout = ViewFinder.findChildViewById(view, R.id.flHeader) as FrameLayout?
            if (headerLayout != null) {
                missingId = R.id.rcvMenu
                val recyclerView = ViewFinder.findChildViewById(view, R.id.rcvMenu) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.spaceBottom
                    // The Space is only required to exist; it is not passed into the binding.
                    if (ViewFinder.findChildViewById(view, R.id.spaceBottom) as Space? != null) {
                        missingId = R.id.viewDisable
                        val disableView: View? = ViewFinder.findChildViewById(view, R.id.viewDisable)
                        if (disableView != null) {
                            return ListContainerBinding(view as ConstraintLayout, footerLayout, headerLayout, recyclerView, disableView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setDisableMenu(isDisable: Boolean) {
        binding.emptyView.isVisible = isDisable
    }

    /** Shows [items] as the menu's rows, replacing the ones shown. */
    fun setMenuItems(items: List<MenuItem>) {
        adapter.clearItems()
        adapter.appendItems(items)
    }

    fun setNavigationItemSelectedListener(listener: PositionCallback<MenuItem>) {
        navigationItemListener = listener
    }

    fun clearNewFeatureMenuItem(itemId: Int) {
        // The result's first is the matching item and second its adapter position; a null result
        // leaves every row unchanged.
        adapter.findMenuItemWithPosition(itemId)?.run {
            first.isNewFeature = false
            adapter.notifyItemChanged(second)
        }
    }

    fun setNewFeatureMenuItem(itemId: Int) {
        adapter.findMenuItemWithPosition(itemId)?.run {
            first.isNewFeature = true
            adapter.notifyItemChanged(second)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Selections made after this reach no listener until a new one is set.
        navigationItemListener = null
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
