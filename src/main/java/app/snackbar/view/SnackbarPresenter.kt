/*
 * Builds and binds a SnackbarView, or dismisses existing ones, depending on whether a Param is
 * given. With a Param, init creates a full-width view and pins it to the top or the bottom
 * according to isFlipView. It then sets the view's top margin, calls show with animation and keeps
 * the view in the view field. Without a Param, init looks up views with the snackBarView id in the
 * activity's decor view and in its content view and dismisses each one found, so context must then
 * be an Activity.
 */
package app.snackbar.view

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AnimRes
import app.ui2.getDimenPixels
import app.ui2.setVerticalMargins
import com.daltabex.payway.R
import listeners.DismissListener

class SnackbarPresenter(val context: Context, val param: Param?) {
    /**
     * Holds the view built in init. It stays null when param is null, and snackBarView throws
     * IllegalStateException while it is null.
     */
    public var view: SnackbarView? = null

    /**
     * Settings read by SnackbarView.show. An iconResId of 0 hides the icon, a non-null
     * descriptionSpannable replaces description, and isFlipView swaps both animations for bottom
     * ones.
     */
    data class Param(
        var iconResId: Int = 0,
        var title: String = "",
        var description: String = "",
        var descriptionSpannable: SpannableString? = null,
        @AnimRes val animationIn: Int = R.anim.slide_in_from_top,
        @AnimRes val animationOut: Int = R.anim.slide_out_to_top,
        var extraMarginTop: Int? = null,
        var enableAutoDismiss: Boolean = true,
        val dismissListener: DismissListener? = null,
        var snackBarClickListener: View.OnClickListener? = null,
        var isFlipView : Boolean = false
    )

    /** The param this snackbar was built from; null when it only dismisses. */
    val config: Param? get() = param

    /** The shown view; read only after the snackbar was built. */
    val snackBarView: SnackbarView get() = checkNotNull(view)

    class Defaults {
        val defaultParam = Param()
    }

    init {
        if (param == null) {
            // The cast throws ClassCastException if context is not an Activity; the other branch
            // does not need an Activity.
            val rootView = (context as Activity).window.decorView as ViewGroup
            // Dismiss any snackbar attached to the decor view
            rootView.findViewById<SnackbarView>(R.id.snackBarView)?.dismiss(null)
            val rootContentView = rootView.findViewById<ViewGroup>(android.R.id.content)
            // Try to remove current from root view
            rootContentView.findViewById<SnackbarView>(R.id.snackBarView)?.dismiss(null)

        } else {
            // Create the view for this instance
            val newSnack = SnackbarView(context).apply {
                id = R.id.snackBarView
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Flipped snackbars sit at the bottom and others at the top, centred
                    // horizontally in either case.
                    gravity = if (param.isFlipView) Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM else Gravity.CENTER_HORIZONTAL or Gravity.TOP
                }
                // Example: if space_16dp resolves to 48 px and extraMarginTop is 24, the top
                // margin is 72 px; a null extraMarginTop adds nothing.
                val margin = (context.getDimenPixels(R.dimen.space_16dp)) + (param.extraMarginTop ?: 0)
                setVerticalMargins(topMargin = margin)
                this.show(param, true)
                view = this
            }
        }
    }
}
