/*
 * Shows business categories as text rows and puts a checked icon at the end of at most one row,
 * the one at selectedPosition. Each row view is inflated and bound by hand into a
 * ConstraintTextBinding. Every click passes its item and holder to the dispatcher given at
 * construction. Callers set selectedPosition and must refresh the list themselves before the icon
 * moves.
 */
package app.ui.category

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBindings
import app.home.actions.ActionClickListener
import app.merchant.model.BusinessCategory
import app.ui.binding.ConstraintTextBinding
import listeners.PositionCallback
import app.ui.click.ItemClickDispatcher
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import com.daltabex.payway.R

class CategoryAdapter(onClickListener: ItemClickDispatcher) :
    BaseListAdapter<BusinessCategory, BaseViewHolder>(mutableListOf()) {

    val onClickListener: PositionCallback<BusinessCategory> = onClickListener

    /**
     * -1 matches no row, so no icon shows until a caller sets a real index.
     */
    var selectedPosition: Int = -1

    var checkedIcon: Drawable? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The drawable is loaded only once, when the first view holder is created, and is reused
        // for every later row.
        if (null == checkedIcon) {
            this.checkedIcon = AppCompatResources.getDrawable(parent.context, R.drawable.ic_checked)
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_list_item_business_category, parent, false)
        // Fails fast with the missing view's resource name if the layout has no txtTitle.
        val labelText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txtTitle)
            )
        return CategoryViewHolder(
            ConstraintTextBinding(view as ConstraintLayout, labelText)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder !is CategoryViewHolder) return

        val item = items[position]
        val binding = holder.binding

        binding.labelText.text = item.category
        // The holder's current adapter position is compared, so the icon lands on a row only when
        // that position equals selectedPosition.
        val icon = when (holder.adapterPosition == selectedPosition) {
            true -> checkedIcon
            else -> null
        }
        // Passing null clears an icon left over from the row this holder showed before.
        binding.labelText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        binding.root.setOnClickListener(
            ActionClickListener(
                onClickListener,
                item,
                holder,
                9
            )
        )
    }

    inner class CategoryViewHolder(val binding: ConstraintTextBinding) : BaseViewHolder(binding)
}
