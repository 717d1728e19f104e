/*
 * Supplies a context on demand by reading it from the given coordinator layout at each call.
 */
package com.daltabex.payway.feature.contactus

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ContextGetter(private val layout: CoordinatorLayout) : () -> Context {

    override operator fun invoke(): Context {
        return layout.context
    }
}
