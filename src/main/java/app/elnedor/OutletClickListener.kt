/*
 * Holds the item and position from bind time, and on a tap moves the adapter's selection before
 * the callback runs.
 */
package app.elnedor

import android.view.View
import app.merchant.model.BusinessData
import app.merchant.model.Item

/**
 * Row tap in BusinessOutletAdapter: checks the tapped row (unchecking the previous one), then hands
 * the row's business and outlet to the adapter's callback with the row's position.
 */
class OutletClickListener(
    private val adapter: BusinessOutletAdapter,
    private val item: Item<BusinessData>,
    private val holder: BusinessOutletAdapter.ViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.selectPosition(position)
        adapter.callback.accept2(position, item.item)
    }
}
