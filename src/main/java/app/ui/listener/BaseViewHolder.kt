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

    /** The row's root view (the binding's root). */
    val root: View
        get() = itemView

    /** The same context as getContext(), as a property for Kotlin adapters. */
    val context2: Context get() = itemView.context

    companion object {
        /** Read by the Java click listeners in place of the holder's class-init check. */
        const val INITIAL_INDEX = 0
    }

}
