/*
 * Shows OptionItem rows with a text and an end icon. One row is marked by storing a drawable id in
 * its quantity field and -1 in every other row. selectPosition rewrites those marks and rebinds,
 * while a row tap only reports its adapter position to onItemClicked.
 */
package outlet.switcher

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payway.model.OptionItem
import app.ui.binding.OptionItemBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R

class CheckOptionAdapter(
    items: MutableList<OptionItem>,
    val onItemClicked: (Int) -> Unit
) : BaseListAdapter<OptionItem, BaseViewHolder>(items) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return CheckOptionViewHolder(
            OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    fun selectPosition(position: Int) {
        // Example: position 2 in four items gives quantities [-1, -1, ic_checked, -1]; an
        // out-of-range position clears every mark.
        items.forEachIndexed { index, item ->
            item.quantity = if (index == position) {
                R.drawable.ic_checked
            } else {
                -1
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is CheckOptionViewHolder) {
            val item = items[position]
            val binding = holder.binding
            binding.contentText.setText(item.content)
            val quantity = item.quantity
            val endIcon = binding.endIcon

           if (quantity == -1) {
               endIcon.hideWithFade(false)
           } else {
               endIcon.fadeIn(false, 3)
                endIcon.setImageResource(item.quantity)
           }
            holder.itemView.setOnClickListener {
               // The position is read at tap time, so it follows rows that moved after binding.
               onItemClicked(holder.getAdapterPosition())
            }
        }
    }
}
