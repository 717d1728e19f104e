package app.ui.listener

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holds the binding's root as itemView; context comes from that view.
 */
open class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun getContext(): Context = itemView.context

    fun getItemView(): View = itemView

}
