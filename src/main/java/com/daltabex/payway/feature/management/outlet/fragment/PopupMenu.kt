/*
 * A popup window that lists icon items in a RecyclerView. The constructor inflates the menu
 * layout, sets it as the window content and attaches a PopupMenuAdapter, which receives a
 * PopupMenuItemClickHandler for this menu. itemClickListener holds the action for a chosen item.
 * When the lifecycle reaches ON_DESTROY, the listener is cleared and the window dismissed.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BasePopupWindow
import app.cashier.outlets.PopupMenuAdapter
import app.cashier.outlets.PopupMenuAdapter.PopupItem
import app.cashback.ui3.PopupMenuItemClickHandler
import androidx.viewbinding.ViewBindings

open class PopupMenu(context: Context, items: ArrayList<PopupItem>, lifecycle: Lifecycle) :
    BasePopupWindow(context, lifecycle) {

    var adapter: PopupMenuAdapter
    /**
     * Null until a caller or subclass sets it; set back to null on ON_DESTROY.
     */
    var itemClickListener: ((PopupItem) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_popup_icon_menu, null, false)
        // Without menuRecycler, construction fails with an exception naming the missing id. The
        // layout root must be a FrameLayout for the cast below.
        val menuRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.menuRecycler)
        if (menuRecycler == null) {
            val resourceName = view.resources.getResourceName(R.id.menuRecycler)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val rootView = view as FrameLayout

        popupWindow.contentView = rootView
        adapter = PopupMenuAdapter(items, PopupMenuItemClickHandler(this))
        menuRecycler.adapter = adapter
    }

    /**
     * Only ON_DESTROY is handled. The listener is dropped first, then the window is dismissed, so
     * the popup does not stay open after its owner is destroyed.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                itemClickListener = null
                popupWindow.dismiss()
            }
            else -> {}
        }
    }
}
