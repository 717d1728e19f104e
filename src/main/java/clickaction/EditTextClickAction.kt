/*
 * Switches the search box to text entry, hides its progress bar and fades in the fragment's
 * container. code is stored for callers and is not read in onClick.
 */
package clickaction

import android.view.View
import app.location.MapFragment
import app.ui2.fadeIn
import com.daltabex.payway.ui.widget.SearchBoxView

/**
 * A tap on the map's search box: the box takes text and the address results show. code names
 * the call site it was made for.
 */
class EditTextClickAction(
    val code: Int,
    private val searchBox: SearchBoxView,
    private val fragment: MapFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        searchBox.setMode(SearchBoxView.Mode.ENTERING_TEXT)
        searchBox.setProgressBarVisible(false)
        fragment.binding.fragmentContainer.fadeIn()
    }
}
