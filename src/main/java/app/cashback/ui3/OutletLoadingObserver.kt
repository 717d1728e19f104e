/*
 * Once loading reports false, subscribes to the fragment's view registry so each emitted view can
 * show the popup message while no map fragment is attached.
 */
package app.cashback.ui3

import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class OutletLoadingObserver(
    val outletFragment: OutletDetailFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        if (!isLoading) {
            val mapFragmentPopupHandler = MapFragmentPopupHandler(outletFragment)
            // The 30 ms debounce lets only the last view of a quick burst through; results are
            // observed on the main thread because the handler touches views.
            outletFragment.disposables.add(
                outletFragment.viewRegistry.debounce(30L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { mapFragmentPopupHandler(it) }
            )
        }
    }
}
