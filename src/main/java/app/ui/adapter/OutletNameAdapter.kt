/*
 * Lists outlet names with an optional check mark on one selected row, with footer handling from
 * FooterListAdapter. createDataViewHolder loads the check drawable once and builds single-text
 * rows. bindDataViewHolder sets each row's name, click controller and check mark from
 * selectedPosition. selectPosition moves that mark and redraws the list, while removeOutlet drops
 * a row and records where it stood. Clicks are meant to reach the ElneDorListener passed in at
 * construction.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.daltabex.payway.R
import app.merchant.model.OutletSummary
import app.ui.binding.SingleTextBinding
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import views.ViewFinder
import java.util.HashMap

class OutletNameAdapter(
    list: ArrayList<OutletSummary>,
    listener: ElneDorListener
) : FooterListAdapter<OutletSummary, BaseViewHolder>(list) {

    val listener: ElneDorListener = listener

    /** The dialogs' form: starts from [outlets] and reports row clicks to [dispatcher]. */
    constructor(outlets: MutableList<OutletSummary>, dispatcher: ElneDorListener) : this(ArrayList(outlets), dispatcher)

    val removedPositions = HashMap<OutletSummary, Int>()

    /**
     * Loaded on the first holder creation and reused for every later row. It stays null until a
     * holder is created.
     */
    var checkedIcon: Drawable? = null

    /**
     * -1 means no row is checked, because no bound position can equal it.
     */
    var selectedPosition = -1
    
    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (checkedIcon == null) {
            checkedIcon = ContextCompat.getDrawable(parent.context, R.drawable.ic_checked)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_list_item_outlet_name, parent, false)
        val textView = ViewFinder.findChildViewById(view, R.id.txtTitle) as AppCompatTextView?
        if (textView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtTitle))
        }
        return OutletViewHolder(
            SingleTextBinding(view as ConstraintLayout, textView),
            this
        )
    }

    override fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder {
        return createFooter(parent)
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder as OutletViewHolder

        val adapter = holder.adapter
        val outlet = adapter.items[position]

        val binding = holder.binding
        binding.textView.text = outlet.outletNameSrc
        // A new controller is set on every bind with the current outlet and position, so a
        // recycled row reports the right item.
        binding.rootView.setOnClickListener(WidgetController(adapter, outlet, position, 1))

        // The check mark goes at the end, right-hand side of the text. Passing null clears a mark
        // left over on a recycled row.
        binding.textView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (position == adapter.selectedPosition) adapter.checkedIcon else null,
            null
        )
    }

    /**
     * Only the first equal outlet is removed. An outlet that is not in the list changes nothing.
     * Example: removing the item at index 2 stores outlet -> 2 and animates removal of row 2.
     */
    fun removeOutlet(outlet: OutletSummary) {
        val index = items.indexOf(outlet)
        if (index != -1) {
            removedPositions[items.removeAt(index)] = index
            notifyItemRemoved(index)
        }
    }

    /**
     * On an empty list the call is ignored, so the selection stays unchanged. Otherwise every row
     * is rebound, which moves the check mark and clears it from the old row.
     */
    fun selectPosition(position: Int){
        if(!items.isNullOrEmpty()) {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    /** Marks the row at position as the chosen outlet (selectPosition). */
    fun markSelected(position: Int) = selectPosition(position)

    class OutletViewHolder(
        val binding: SingleTextBinding,
        val adapter: OutletNameAdapter
    ) : BaseViewHolder(binding) {

        companion object {
            const val VIEW_TYPE_ITEM = 0
        }
    }



    interface ElneDorListener {
        /** A row was tapped: [outlet] is its item, [position] its index. */
        fun onOutletClick(outlet: OutletSummary, position: Int)
    }


}
