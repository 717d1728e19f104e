/*
 * Draws a bell icon with a badge over it that starts hidden. The badge fades in or out on request.
 * Dimming disables the tappable layout and greys the icon. Click listeners set on this view are
 * moved onto the inner layout.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.OverlayBinding
import androidx.core.content.ContextCompat
import com.daltabex.payway.R
import views.ViewFinder as ViewLookup
import app.ui2.fadeIn
import app.ui2.hideWithFade

class BellView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var binding : OverlayBinding

    init {
        // The layout is inflated without attaching and then added, so its own layout params are
        // resolved against this view.
        val viewRoot = LayoutInflater.from(context).inflate(R.layout.view_notification_bell, this, false)
        addView(viewRoot)

        val viewOverlayGroup = ViewLookup.findChildViewById<android.view.View>(viewRoot, R.id.bellBadge)
        if (viewOverlayGroup == null) {
            val resources = viewRoot.resources
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.bellBadge)}")
        }
        val rootView = viewRoot as ConstraintLayout
        val viewBellIcon = ViewLookup.findChildViewById<AppCompatImageView>(viewRoot, R.id.bellIcon)
        if (viewBellIcon == null) {
            val resources = viewRoot.resources
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.bellIcon)}")
        }

        // The inflated root fills two slots of the binding, since the root layout itself serves as
        // the inner layout.
        binding = OverlayBinding(rootView, viewOverlayGroup, rootView, viewBellIcon)
        // The badge is hidden at once, without animation, so a new bell shows no unread mark.
        binding.overlay.hideWithFade(animate = false)
    }

    fun setDimmed(dimmed: Boolean) {
        binding.innerLayout.isEnabled = !dimmed
        // A null tint list clears the tint, so the icon returns to its own colours when it is not
        // dimmed.
        val colorStates = if(dimmed) ContextCompat.getColorStateList(context, R.color.white_70) else null
        binding.iconView.imageTintList = colorStates
    }

    /** Shows or hides the unread badge over the bell. */
    fun setBadgeVisible(visible: Boolean) {
        if (visible) binding.overlay.fadeIn() else binding.overlay.hideWithFade(false)
    }

    /**
     * Because the listener sits on the inner layout, the disabled state set by setDimmed stops
     * clicks from firing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.innerLayout.setOnClickListener(l)
    }

}
