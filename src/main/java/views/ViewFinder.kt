package views

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

/** Finds views under a binding's root, the way generated view bindings do. */
object ViewFinder {
    /** The first direct child's descendant (or the child itself) with [id], or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, @IdRes id: Int): T? =
        ViewBindings.findChildViewById(rootView, id)
}
