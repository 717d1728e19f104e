/*
 * Forwards the entered PIN, together with the target state fixed at construction, to the fragment.
 * type is stored only for the caller to read.
 */
package detail

import app.lockscreen.MessageListener
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment

/**
 * PIN result of activating or deactivating a cashier: the entered PIN confirms the change of the
 * cashier to [state] (an ActivationState value). [type] tells activation (0) and deactivation (1)
 * apart for the caller; both send the same request.
 */
class ActivationCallback(
    private val fragment: CashierDetailFragment,
    private val state: Int,
    val type: Int,
) : MessageListener {
    override fun onMessage(message: String) {
        // message is the entered PIN, passed on unchanged.
        fragment.updateCashierState(state, message)
    }
}
