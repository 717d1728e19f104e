/*
 * Binds each item's toString to a plain TextView built in code. items is public and mutable, so
 * callers that add to it must notify the adapter. reset reads the size before clearing, so the
 * removal notice covers every old row.
 */
package records

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Rows of the records list, one text line each; reset() empties it before a reload. */
class RecordsAdapter : RecyclerView.Adapter<RecordsAdapter.RecordViewHolder>() {

    class RecordViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    val items = ArrayList<Any>()

    fun reset() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecordViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.textView.text = items[position].toString()
    }

    override fun getItemCount() = items.size
}
