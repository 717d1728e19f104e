package app.cashier.ui

import android.view.View

/**
 * Applies a click listener on an
 * external view component.
 */
fun interface ClickListenerBinder {
    /**
     * Implementations attach the listener to a view they own; null is accepted.
     */
    fun bindClickListener(listener: View.OnClickListener?)
}
