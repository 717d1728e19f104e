package app.ui.ext

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

/** The context of the binding's root view. */
fun ViewBinding.getContext(): Context = root.context

/** A colour resource resolved through the binding's root view. */
@ColorInt
fun ViewBinding.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(root.context, colorRes)
