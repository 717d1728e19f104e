/*
 * Chooses what a search-box keyboard action does from the network state. Online, the text goes to
 * the address list's search; offline, the list is cleared and the no-connection dialog shows.
 */
package imeaction

import app.location.MapFragment
import app.network.isNetworkAvailable
import com.daltabex.payway.ui.widget.SearchBoxView
import errors.ErrorType

/**
 * The keyboard's search or done action in the map's search box: the address results are searched
 * for text; offline they are cleared and the no-connection message shows instead. code names the
 * call site it was made for.
 */
class ImeActionCallback(
    val code: Int,
    private val fragment: MapFragment,
    private val searchBox: SearchBoxView
) : (String) -> Unit {

    override fun invoke(text: String) {
        if (fragment.requireContext().isNetworkAvailable()) {
            // Nothing happens when the fragment has no address fragment.
            fragment.addressFragment?.searchPlaces(text)
        } else {
            fragment.addressFragment?.resetAdapter()
            fragment.showMessageDialog(ErrorType.NO_CONNECTION.value, null)
        }
    }
}
