package bindingext

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

/** A string resource read through the context of the binding's root view. */
fun ViewBinding.getStringFromBinding(@StringRes resId: Int, vararg formatArgs: Any): String =
    root.context.getString(resId, *formatArgs)
