package app.ui.helpers

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The color resource [id] as a ColorStateList (for tints). */
fun Context.colorStateList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(this, id)
