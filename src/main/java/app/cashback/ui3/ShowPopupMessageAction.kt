package app.cashback.ui3

import android.view.View
import app.location.MapFragment

class ShowPopupMessageAction(private val fragment: AddOutletFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val mapFragment = fragment.childFragmentManager.findFragmentByTag("MapFragment")
        // Show the popup only while no map fragment is attached
        if (mapFragment !is MapFragment) {
            // Nothing is shown when no dialog is pending.
            fragment.pendingDialog?.showAt(view)
        }
    }
}
