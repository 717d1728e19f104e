/*
 * Renders each place search state into AddressSearchFragment's views and forwards outcomes to its
 * listener. Idle fades the fragment view in and hides the list and shimmer. Loading shows the
 * shimmer and list. A fetched place detail goes to onPlaceSelected. A search success replaces the
 * adapter items, or resets the adapter when there are no predictions. Error resets the adapter and
 * passes the failure to the listener. Other states are ignored.
 */
package app.location

import app.ui.helpers.PlaceSearchResult
import app.ui.helpers.error
import app.ui.helpers.predictions
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.util.BundleUtils
import com.google.android.gms.common.api.ApiException

class PlaceSearchObserver(val fragment: AddressSearchFragment) : (PlaceSearchResult) -> Unit {
    override fun invoke(result: PlaceSearchResult) {
        if (result is PlaceSearchResult.Idle) {
            val view = fragment.view
            if (view != null) {
                fadeIn(view, false, 3)
            }
            hideWithFade(fragment.binding.recyclerView, false)
            BundleUtils.hide(fragment.binding.shimmer)
        } else if (result is PlaceSearchResult.Loading) {
            BundleUtils.show(fragment.binding.shimmer)
            fadeIn(fragment.binding.recyclerView, false, 3)
        } else if (result is PlaceSearchResult.FetchedPlaceDetailSuccess) {
            fragment.listener?.onPlaceSelected(result.placeResponse.place)
        } else if (result is PlaceSearchResult.SearchPlaceSuccess) {
            if (result.predictions.isEmpty()) {
                fragment.resetAdapter()
            } else {
                val adapter = fragment.adapter
                // Clearing before adding means the list shows only the latest predictions rather
                // than accumulating them.
                adapter.items.apply {
                    clear()
                    addAll(result.predictions)
                }
                adapter.notifyDataSetChanged()
            }
        } else if (result is PlaceSearchResult.Error) {
            val cause = result.error
            fragment.resetAdapter()
            // The ApiException is looked for on the wrapped error's cause; for any other cause
            // type, the wrapper itself is passed to onFailure.
            val throwable = cause.cause
            if (throwable is ApiException) {
                // Status code 7 is reported separately from other API failures
                if (throwable.statusCode == 7) {
                    fragment.listener?.onApiError(throwable)
                } else {
                    fragment.listener?.onFailure(throwable)
                }
            } else {
                fragment.listener?.onFailure(cause)
            }
        }
    }
}
