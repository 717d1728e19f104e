package app.cashback.ui3

import android.view.View
import app.location.MapFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment

class MapFragmentPopupHandler(
    val outletFragment: OutletDetailFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The popup is only shown while no map fragment is attached
        val fragment = outletFragment.childFragmentManager.findFragmentByTag("MapFragment") as? MapFragment
        if (fragment == null)
            // A null popupMessage means nothing is shown.
            outletFragment.popupMessage?.showAt(view)
    }
}
