package app.ui3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

object ViewUtils {
    @JvmStatic
    fun hideKeyboard(context: Context, viewGroup: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Only the view's window token is used, so any view in that window will do.
        inputMethodManager.hideSoftInputFromWindow(viewGroup.windowToken, 0)
    }

    @JvmStatic
    fun addLayoutListener(viewGroup: ViewGroup?, listener: ((Boolean) -> Unit)?): KeyboardVisibilityListener? {
        // A null view group gives null and registers nothing; the returned listener is the
        // instance to remove later.
        return viewGroup?.let {
            KeyboardVisibilityListener(it, listener).also { listener ->
                it.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }
    }

    /** [addLayoutListener] for a binding root given as a View; a root that is no view group gets none. */
    @JvmStatic
    fun addGlobalLayoutListener(view: View, listener: (Boolean) -> Unit): KeyboardVisibilityListener? =
        addLayoutListener(view as? ViewGroup, listener)
}

/** Registers a keyboard visibility listener on this view group, as ViewUtils.addLayoutListener does. */
fun ViewGroup.addLayoutListener(listener: ((Boolean) -> Unit)?): KeyboardVisibilityListener? =
    ViewUtils.addLayoutListener(this, listener)
