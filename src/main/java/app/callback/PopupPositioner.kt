/*
 * Shows a popup under an anchor view and then records it in preferences. Because of this order,
 * the record is written only after showAt returns.
 */
package app.callback

import android.view.View
import app.preferences.ContentView
import com.daltabex.payway.util.PopupMessage

/**
 * Posted on the anchor once it is laid out: shows the popup below it and records in the
 * preferences that the popup was shown (the flag ContentView.isLoading reads), so it is shown once.
 * Without a popup nothing is shown or recorded.
 */
class PopupPositioner(
    private val popupMessage: PopupMessage?,
    private val anchorView: View,
    private val preference: ContentView
) : Runnable {

    override fun run() {
        val popup = popupMessage ?: return
        popup.showAt(anchorView)
        preference.onDestroy()
    }
}
