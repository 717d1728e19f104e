package app.cashback.ui3

import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment
import java.util.concurrent.TimeUnit

class OutletLoadingObserver(
    val outletFragment: OutletDetailFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        // Only the end of loading (false) leads to the popup check; true does nothing.
        if (!isLoading) {
            // A new handler is made for every finished load.
            val mapFragmentPopupHandler = MapFragmentPopupHandler(outletFragment)
            outletFragment.dialogPresenter.c(
                outletFragment.viewRegistry.c(30L, TimeUnit.MILLISECONDS)
                    .e(fk.a_2.a())
                    .f { mapFragmentPopupHandler(it) }
            )
        }
    }
}
