/*
 * Lists the outlets a cashier is linked to, one row each with a title, a remove icon and a bottom
 * border. The constructor hands the same data list to an OutletsChangeObserver, which reports that
 * list's size to listener on range inserts and removes. Rows pass remove clicks, with the row's
 * outlet, to their holder. selectedOutlet and bottomMargin are read on bind, so changes to them
 * show only after the rows are redrawn.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DividerRowBinding
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.CashierLinkedOutletView
import com.google.android.material.textview.MaterialTextView
import app.ui.listener.BaseListAdapter
import app.merchant.model.OutletSummary
import app.ui2.setVerticalMargins
import payment.ui.SelectableItemViewHolder
import views.ViewFinder as ViewLookup

/**
 * adapter for linked outlets, each with a remove button
 */
class LinkedOutletAdapter(
    data: ArrayList<OutletSummary>,
    listener: CashierLinkedOutletView
) : BaseListAdapter<OutletSummary, RecyclerView.ViewHolder>(data) {
    /**
     * The row whose outlet equals this one, by ==, gets no visible remove icon.
     */
    var selectedOutlet: OutletSummary? = null

    /** The linked outlets, in list order. */
    val outlets: MutableList<OutletSummary> get() = items

    /** Links the outlet at the position, or after the others when the position is null. */
    fun addLinkedOutlet(position: Int?, outlet: OutletSummary) = insertItem(position, outlet)
    var bottomMargin: Int = 0
    /**
     * The same object as the constructor's CashierLinkedOutletView, seen through its
     * PaymentActionListener type; the holders get it too, for remove clicks.
     */
    val listener: PaymentActionListener = listener

    init {
        // The observer only sees range insert and remove notifications, not a full
        // notifyDataSetChanged.
        registerAdapterDataObserver(OutletsChangeObserver(this, data))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_list_item_linked_outlet, parent, false)
        // Tracks the view being looked up, so the exception names the first of border, remove icon
        // and title that is missing.
        var missingId = R.id.borderBottom
        val borderBottom = ViewLookup.findChildViewById<View>(view, R.id.borderBottom)
        if (borderBottom != null) {
            missingId = R.id.imgRemove
            val imgRemove = ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.imgRemove)
            if (imgRemove != null) {
                missingId = R.id.txtTitle
                val txtTitle = ViewLookup.findChildViewById<MaterialTextView>(view, R.id.txtTitle)
                if (txtTitle != null) {
                    return SelectableItemViewHolder(
                        DividerRowBinding(view as ConstraintLayout, borderBottom, imgRemove, txtTitle),
                        listener
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as SelectableItemViewHolder
        val outlet = items[position]
        val selected = selectedOutlet
        // the bottom border is hidden on the last row unless the listener is enabled
        val hideBorder = !listener.isEnabled() && position == items.size - 1
        val margin = bottomMargin
        with(itemHolder.binding) {
            txtTitle.text = outlet.outletNameSrc
            borderBottom.setVerticalMargins(bottomMargin = margin)
            // Compared with ==, so any OutletSummary equal to selectedOutlet hides the icon, not
            // only the same instance.
            imgRemove.visibility = if (outlet == selected) View.GONE else View.VISIBLE
            imgRemove.setOnClickListener { itemHolder.onRemoveClick(outlet) }
            borderBottom.visibility = if (hideBorder) View.GONE else View.VISIBLE
        }
    }
}
