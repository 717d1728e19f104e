/*
 * Produces a view-related value for a held ViewGroup, chosen by kind: a theme color, an inflated
 * divider binding, a placeholder drawable, or a white color. The caller must pass a view of the
 * type its kind expects, or the cast throws.
 */
package app.onboarding

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.MessageFrameBinding
import app.ui2.getThemeColor
import androidx.core.content.ContextCompat
import com.daltabex.payway.feature.login.PasswordInputTextLayout
import com.daltabex.payway.ui.widget.DividerTextView
import com.daltabex.payway.ui.widget.avatar.AvatarView
import com.daltabex.payway.ui.widget.barchart.BriteLorBarChart
import views.ViewFinder

class ViewSupplier(val view: ViewGroup, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (view as PasswordInputTextLayout).getThemeColor(com.daltabex.payway.R.color.charcoal_alpha_30_percent)
            // Inflates the divider layout with attachToRoot false so the returned root is the
            // layout itself, adds it to the DividerTextView by hand, then binds its text child.
            1 -> {
                val child = view as DividerTextView
                val root = LayoutInflater.from(child.context)
                    .inflate(com.daltabex.payway.R.layout.view_divider_textview, child, false)
                child.addView(root)
                // id reported when a required child view is missing
                var missingId = com.daltabex.payway.R.id.divider
                // missingId starts at divider and moves to text only once divider is found, so the
                // exception names the first required child that is absent; the root stays attached
                // even when it throws.
                if (ViewFinder.findChildViewById<View>(root, com.daltabex.payway.R.id.divider) != null) {
                    missingId = com.daltabex.payway.R.id.text
                    val text: TextView? = ViewFinder.findChildViewById(root, com.daltabex.payway.R.id.text)
                    if (text != null) {
                        return MessageFrameBinding(root as FrameLayout, text)
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            2 -> ColorDrawable((view as AvatarView).getThemeColor(com.daltabex.payway.R.color.image_placeholder))
            else -> {
                // Returns an Int color resolved from the chart's context, not a drawable.
                ContextCompat.getColor((view as BriteLorBarChart).context, com.daltabex.payway.R.color.white)
            }
        }
    }
}
