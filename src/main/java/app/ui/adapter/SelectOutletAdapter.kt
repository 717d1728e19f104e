/*
 * Shows selectable outlet cards in a SectionedListAdapter, where each Item wraps an Outlet2 and
 * carries a selected flag. Holder creation checks the four required child views in order and fails
 * on the first missing one. Binding loads the outlet banner with Picasso or shows a placeholder,
 * greys it out for disabled outlets, sets the names and, optionally, a cashier count, and shows a
 * check for the selected item. selectItem keeps exactly one item selected by updating both the
 * Item flag and the outlet's default mark, then redraws.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import app.cashback.ui3.ItemCallback
import app.home.actions.ActionClickListener
import app.merchant.model.Item
import app.merchant.model.Outlet2
import app.payway.model.SwitchState
import app.ui.binding.CardItemBinding2
import app.ui.listener.BaseViewHolder
import app.ui.listener.SectionedListAdapter
import app.util.BundleUtils
import listeners.PositionCallback
import views.ViewFinder
import java.util.ArrayList

class SelectOutletAdapter(
    list: ArrayList<Item<Outlet2>>,
    selectListener: PositionCallback<Item<Outlet2>>
) : SectionedListAdapter<Outlet2>(list) {

    @JvmField
    val selectListener: PositionCallback<Item<Outlet2>> = selectListener

    /**
     * When false, bind leaves the cashier-count text untouched.
     */
    var showCashierCount = true

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_list_item_select_outlet, parent, false)
        // Follows the lookup chain so the exception below names the first missing view.
        var missingId = R.id.iconCheck
        val iconCheck = ViewFinder.findChildViewById(view, R.id.iconCheck) as ImageView?
        if (iconCheck != null) {
            missingId = com.appsflyer.R.id.image
            val image = ViewFinder.findChildViewById(view, com.appsflyer.R.id.image) as AppCompatImageView?
            if (image != null) {
                missingId = R.id.txtSubtitle
                val subtitle = ViewFinder.findChildViewById(view, R.id.txtSubtitle) as AutoHideTextView?
                if (subtitle != null) {
                    missingId = R.id.txtTitle
                    val title = ViewFinder.findChildViewById(view, R.id.txtTitle) as AppCompatTextView?
                    if (title != null) {
                        return SelectOutletViewHolder(
                            CardItemBinding2(view as MaterialCardView, iconCheck, image, subtitle, title),
                            this
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder {
        return createFooter(parent)
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder as SelectOutletViewHolder

        val item = items[position]
        val outlet = item.item

        val binding = holder.binding
        val arrowIcon = binding.arrowIcon
        // A null or empty banner gets the placeholder directly, with no Picasso request. Otherwise
        // the placeholder shows while the banner loads.
        if(outlet.banner.isNullOrEmpty()) {
            arrowIcon.setImageResource(R.drawable.ic_placeholder_2)
        } else {
            Picasso.get().load(outlet.banner).apply {
                placeholder(R.drawable.ic_placeholder_2)
                BundleUtils.applyImageOptions(this)
            }.into(arrowIcon, null)
        }

        // Clearing the filter for outlets that are not disabled matters because a recycled row may
        // still carry the greyed style from a disabled outlet.
        if(outlet.status == SwitchState.DISABLED.value) {
            BundleUtils.applyDisabledStyle(arrowIcon)
        } else {
            arrowIcon.colorFilter = null
        }

        binding.labelText.text = outlet.businessAndOutletName
        
        val adapter = holder.adapter
        if(adapter.showCashierCount) {
            // With zero users the text is txt_no_cashiers. Otherwise the plural resource gets the
            // count, for example 3 users selects the quantity form for 3 and formats it with 3.
            val infoText = if (outlet.getUsers().size == 0) holder.getContext().getString(R.string.txt_no_cashiers) else holder.getContext().resources.getQuantityString(
                R.plurals.text_cashier_quantity,
                outlet.getUsers().size,
                outlet.getUsers().size
            )
            binding.infoText.text = infoText
        }
        
        val selected = item.selected
        val icon = binding.icon
        // The icon is cleared when the item is not selected, so a recycled row does not keep an
        // old check.
        if (selected) {
            icon.setImageResource(R.drawable.ic_checked)
        } else {
            icon.setImageDrawable(null)
        }

        binding.root.setOnClickListener(
            ActionClickListener(adapter, item, holder, 1))

    }

    /**
     * Sets every item's selected flag and default mark from its index. For position 2 in a list of
     * four, item 2 becomes true and items 0, 1 and 3 become false. A position outside the list
     * clears all of them. The full redraw updates every check icon.
     */
    fun selectItem(position: Int) {
        val it = items
        var i1 = 0
        val size = it.size
        while (i1 < size) {
            val item = it[i1]
            val selected = i1 == position
            i1++
            item.selected = selected
            item.item.setDefault(selected)
        }

        notifyDataSetChanged()
    }


    class SelectOutletViewHolder(
        val binding: CardItemBinding2,
        val adapter: SelectOutletAdapter
    ) : BaseViewHolder(binding) {

        companion object {
            const val VIEW_TYPE_ITEM = 0
        }
    }

}
