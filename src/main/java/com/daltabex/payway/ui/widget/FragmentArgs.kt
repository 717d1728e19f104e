/*
 * Adds a helper for setting fragment arguments that creates the bundle on first use and fills it
 * in place.
 */
package com.daltabex.payway.ui.widget

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Lets [args] write into the fragment's arguments: the existing bundle, or a new one when there
 * is none yet (so several calls add up).
 */
fun Fragment.withArgs(args: (Bundle) -> Unit) {
    val bundle = arguments ?: Bundle().also { arguments = it }
    args(bundle)
}
