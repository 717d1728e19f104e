/*
 * Supplies the search box view's current context each time it is invoked.
 */
package app.cashier.ui

import android.content.Context
import com.daltabex.payway.ui.widget.SearchBoxView

internal class SearchBoxContextProvider(private val searchBox: SearchBoxView) :
    Function0<Context> {
    override fun invoke(): Context {
        return searchBox.context
    }
}
