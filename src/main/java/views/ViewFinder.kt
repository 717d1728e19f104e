/*
 * Static helpers that Java callers reach through @JvmStatic. Each one is a thin pass-through to a
 * view, fragment-manager or file call.
 */
package views

import app.util.removeFragment
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings
import status.StatusStyle

/** Finds views under a binding's root, the way generated view bindings do. */
object ViewFinder {
    /** The first direct child's descendant (or the child itself) with [id], or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, @IdRes id: Int): T? =
        ViewBindings.findChildViewById(rootView, id)

    /** Shows [view] as a status label: the style's text on [background]. */
    @JvmStatic
    fun showStatus(view: TextView, style: StatusStyle, background: Drawable) {
        // setText with a resource id resolves the string from the view's context.
        view.setText(style.textRes)
        view.background = background
        view.visibility = View.VISIBLE
    }

    /** Removes [fragment] from [fragmentManager] (see app.util.removeFragment). */
    @JvmStatic
    fun removeFragment(fragmentManager: androidx.fragment.app.FragmentManager, fragment: androidx.fragment.app.Fragment) {
        fragmentManager.removeFragment(fragment)
    }

    /** The local file a file:// uri (such as a crop output) points at. */
    @JvmStatic
    fun toFile(uri: android.net.Uri): java.io.File {
        require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
        // requireNotNull also throws IllegalArgumentException, so both failures share one
        // exception type.
        return java.io.File(requireNotNull(uri.path) { "Uri path is null: $uri" })
    }
}
