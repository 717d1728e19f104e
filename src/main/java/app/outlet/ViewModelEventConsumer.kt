/*
 * An Rx Consumer that turns BusinessProfileUpdated events into a ProfileUpdated state on the view
 * model that type selects. Other events are dropped.
 */
package app.outlet

import app.business.state.ProfileState
import app.cashier2.CashierDetailViewModel
import app.cashier2.OutletSearchViewModel
import app.event.AppEvent
import io.reactivex.functions.Consumer

/**
 * Hands app events that passed the view model's filter to it, picked by type: 5 is
 * CashierDetailViewModel, 6 is OutletSearchViewModel; both show an updated business profile.
 */
internal class ViewModelEventConsumer(private val type: Int, private val target: Any) : Consumer<Any> {
    override fun accept(event: Any) {
        val updated = event as? AppEvent.BusinessProfileUpdated ?: return
        val state = ProfileState.ProfileUpdated(updated.businessProfileSummary)
        // Any type other than 5 or 6 does nothing. A target that is not the view model its type
        // names throws ClassCastException.
        when (type) {
            5 -> (target as CashierDetailViewModel).mutableState.value = state
            6 -> (target as OutletSearchViewModel).mutableResults.value = state
        }
    }
}
