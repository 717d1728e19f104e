/*
 * Builds a popup holding a single join button, kept together with an anchor view, and dismisses
 * that popup when the observed lifecycle reaches ON_DESTROY. The button view is inflated eagerly
 * in init, while the PopupWindow itself is created lazily by JoinCashbackPopupFactory on the first
 * access to popupWindow.
 */
package com.daltabex.payway.feature.cashback.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.SingleButtonBinding
import cashback.JoinCashbackPopupFactory
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout
import views.ViewFinder

class JoinCashbackFloatingButton(anchorView: DefaultSwipeRefreshLayout, val lifecycle: Lifecycle) : LifecycleEventObserver {

    val anchorView: View = anchorView

    internal val popupBinding: SingleButtonBinding

    init {
        // Inflated with no parent and not attached to any view here.
        val view = LayoutInflater.from(anchorView.context).inflate(R.layout.view_popup_button, null, false)
        val button = ViewFinder.findChildViewById(view, R.id.btnJoinNow) as Button?
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.btnJoinNow)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        popupBinding = SingleButtonBinding(view as ConstraintLayout, button)
    }

    val popupWindow: PopupWindow by lazy(JoinCashbackPopupFactory(this))

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismissPopup()
        }
    }

    fun dismissPopup() {
        // If popupWindow has not been accessed before, this line creates it through the lazy
        // factory and then dismisses it.
        popupWindow.dismiss()
    }
}
