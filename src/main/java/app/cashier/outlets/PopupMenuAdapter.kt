/*
 * Lists popup menu entries, each an icon and a title taken from resources. A tap on a row passes
 * its PopupItem to onItemClick. Rows are read from popupItems, the same list given to the base
 * adapter.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextBinding2
import com.daltabex.payway.R
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import views.ViewFinder as ViewLookup

class PopupMenuAdapter(
    val popupItems: ArrayList<PopupMenuAdapter.PopupItem>, val onItemClick: (PopupMenuAdapter.PopupItem) -> Unit
) : BaseListAdapter<PopupMenuAdapter.PopupItem, RecyclerView.ViewHolder>(popupItems) {

    /**
     * Uses one layout whatever viewType is, and throws a NullPointerException naming menuIcon or
     * menuNameText, whichever is missing first.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_popup_menu, parent, false)
        var missingId = R.id.menuIcon
        val icon = ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.menuIcon)
        if (icon != null) {
            missingId = R.id.menuNameText
            val textView = ViewLookup.findChildViewById<TextView>(view, R.id.menuNameText)
            if (textView != null) {
                return PopupViewHolder(IconTextBinding2(view as ConstraintLayout, icon, textView))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val popupHolder = holder as PopupViewHolder
        val popupItem = popupItems[position]
        val binding = popupHolder.binding
        binding.icon.setImageResource(popupItem.icon)
        // title is a string resource id, so the view resolves the text.
        binding.textView.setText(popupItem.title)
        // The whole row is the click target; the lambda keeps the item bound here.
        popupHolder.binding.root.setOnClickListener { onItemClick(popupItem) }
    }

    class PopupViewHolder(val binding: IconTextBinding2) : BaseViewHolder(binding)

    /**
     * As a data class, two items with the same id, icon and title are equal. The adapter itself
     * never reads id; it only travels with the item to onItemClick.
     */
    data class PopupItem(
        @IdRes val id: Int, @DrawableRes val icon: Int, @StringRes val title: Int
    )
}
