/*
 * Connects a map screen's search box to its address results list and checks connectivity on every
 * text change.
 */
package app.callbacks

import app.location.MapFragment
import app.network.isNetworkAvailable
import com.daltabex.payway.ui.widget.SearchBoxView
import errors.ErrorType

/**
 * The map's search box listener: first is the map screen, second its search box. Typed text is
 * searched in the address results (offline they are cleared and the no-connection message shows,
 * as for the keyboard's search action); clearing the box clears the results.
 */
class PairCallback(
    @JvmField val first: MapFragment,
    @JvmField val second: SearchBoxView
) : SearchBoxView.OnSearchListener {

    override fun onTextChanged(text: String) {
        // Connectivity is checked on each change, so every keystroke while offline clears the
        // results and shows the no-connection message again.
        if (first.requireContext().isNetworkAvailable()) {
            first.addressFragment?.searchPlaces(text)
        } else {
            // With no address fragment, nothing is cleared, but the message still shows.
            first.addressFragment?.resetAdapter()
            first.showMessageDialog(ErrorType.NO_CONNECTION.value, null)
        }
    }

    override fun onCleared() {
        first.addressFragment?.resetAdapter()
    }
}
