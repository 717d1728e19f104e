/*
 * Turns a list of cashback date options into plain text rows for a scroll picker. Each row is
 * built in code, not inflated: a full-width TextView with 18sp centred text and 12dp of padding
 * above and below. Binding writes the item's dateDisplay and installs a click handler that
 * forwards taps to listener, which ScrollPickerView sets when this adapter is attached.
 */
package com.daltabex.payway.feature.management.outlet.fragment.scrollpicker

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltabex.payway.feature.management.outlet.fragment.CashbackDatePickerBottomSheet.CashbackDatePickerParams

/**
 * Rows of a [ScrollPickerView]: one centred line of text per date. A tapped row is reported to
 * [listener] with its position.
 */
class ScrollPickerAdapter(
    private val items: List<CashbackDatePickerParams>
) : RecyclerView.Adapter<ScrollPickerAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Null until set; taps made while it is null are dropped.
     */
    var listener: OnItemClickListener? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics
            ).toInt()
            setPadding(0, padding, 0, padding)
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position].dateDisplay
        // The position is read when the tap happens, not when the row is bound, so it can be
        // NO_POSITION for a row being removed; the receiver checks for that.
        holder.itemView.setOnClickListener { view ->
            listener?.onItemClick(view, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}
