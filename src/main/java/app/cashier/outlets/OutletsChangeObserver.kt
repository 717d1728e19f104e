package app.cashier.outlets

import androidx.recyclerview.widget.RecyclerView
import app.merchant.model.OutletSummary

/**
 * Reports the outlet count to the adapter's listener when items are inserted or removed.
 */
class OutletsChangeObserver(
    val adapter: LinkedOutletAdapter,
    outlets: ArrayList<OutletSummary>
) : RecyclerView.AdapterDataObserver() {
    /**
     * Read at notification time, so the listener gets the current list size, e.g. 5 after
     * inserting 2 into 3, not the inserted count.
     */
    val outlets: List<OutletSummary> = outlets

    /**
     * onChanged is not overridden, so notifyDataSetChanged does not report a count.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        adapter.listener.onPositionChanged(outlets.size)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        adapter.listener.onPositionChanged(outlets.size)
    }
}
