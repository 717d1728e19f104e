/*
 * Feeds a RecyclerView from an OptionContainer. Each option becomes one row, inflated from the
 * container's layoutRes, with an optional start icon, an optional end icon and a text. A row click
 * passes the option's content and the bound position to itemClickListener.
 */
package app.cashier.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payway.model.OptionContainer
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R

internal class MenuItemAdapter(
    private val viewModel: OptionContainer,
    @JvmField
    val itemClickListener: (id: String, position: Int) -> Unit,
) : RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder>() {

    override fun getItemCount(): Int = viewModel.options.size

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val option = viewModel.options[position]
        // option.id is used as a drawable resource. View.NO_ID (-1) means no start icon, so the
        // icon is faded out instead of being set.
        if (option.id == View.NO_ID) {
            holder.startIcon?.hideWithFade(false)
        } else {
            holder.startIcon.fadeIn()
            holder.startIcon.setImageResource(option.id)
        }
        // quantity likewise holds the end icon's drawable resource, with View.NO_ID meaning none.
        if (option.quantity == View.NO_ID) {
            holder.endIcon?.hideWithFade(false)
        } else {
            holder.endIcon.fadeIn()
            holder.endIcon.setImageResource(option.quantity)
        }
        holder.contentText.text = option.content
        // The lambda captures position at bind time, so it reports that value until the row is
        // bound again, even if rows shift.
        holder.itemView.setOnClickListener { itemClickListener(option.content, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(viewModel.layoutRes, parent, false)
        return MenuItemViewHolder(v)
    }

    class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** Read by the Java click listener in place of the holder's class-init check. */
            const val VIEW_TYPE = 0
        }

        /**
         * The views are looked up once per holder, so the layout given by layoutRes must contain
         * iconStart, iconEnd and txtContent.
         */
        val startIcon = itemView.findViewById<ImageView>(R.id.iconStart)
        val endIcon = itemView.findViewById<ImageView>(R.id.iconEnd)
        val contentText = itemView.findViewById<TextView>(R.id.txtContent)

    }

    internal companion object {
        const val DEFAULT_INDEX = 0
    }
}
