/*
 * A Runnable that calls hideOverAmountAlert on the given home fragment when run; the layout is
 * only stored.
 */
package com.daltabex.payway.feature.home

import androidx.coordinatorlayout.widget.CoordinatorLayout

class HomeDeferredAction(
    val view: CoordinatorLayout,
    val fragment: HomeFragment,
) : Runnable {
    override fun run() {
        fragment.hideOverAmountAlert()
    }
}
