/*
 * Routes search box events to the map fragment: cancel triggers back handling, while typing and
 * submitting act only when an address fragment exists.
 */
package app.location

import com.daltabex.payway.ui.widget.SearchBoxView

class SearchBoxListener(val fragment: MapFragment) : SearchBoxView.Listener {
    override fun onCancel() {
        fragment.dispatchBackPressed()
    }

    override fun onQueryChanged(text: String) {
        fragment.addressFragment?.searchPlaces(text)
    }

    override fun onSearchSubmitted() {
        fragment.addressFragment?.resetAdapter()
    }
}
