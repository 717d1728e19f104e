/*
 * Puts the connection view into its connected state when the animation ends or is cancelled, so a
 * cancelled animation still lands there.
 */
package app.cashier.ui

import android.animation.Animator
import com.daltabex.payway.ui.widget.ConnectionView
import listeners.NoOpAnimatorListener

internal class ConnectionViewAnimatorListener(private val connectionView: ConnectionView):
    NoOpAnimatorListener() {
    override fun onAnimationCancel(animation: Animator) {
        connectionView.showConnected()
    }

    override fun onAnimationEnd(animation: Animator) {
        connectionView.showConnected()
    }
}
