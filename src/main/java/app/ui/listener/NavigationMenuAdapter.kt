/*
 * Shows MenuItem entries as navigation menu rows. Each row is inflated from one layout, and its
 * four required child views are checked before they are wrapped in an InfoCardBinding. Every bind
 * sets the icon, title, new-feature badge, divider, vertical spacing and enabled state, so a
 * recycled row keeps nothing from its previous item. Taps on enabled rows go to onMenuItemClicked
 * with the row's current adapter position.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoCardBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui2.setVerticalMargins
import app.ui3.ShapeFactory
import com.daltabex.payway.R
import listeners.PositionCallback
import menu.MenuItem
import views.ViewFinder

class NavigationMenuAdapter(val onMenuItemClicked: PositionCallback<MenuItem>) :
    BaseListAdapter<MenuItem, RecyclerView.ViewHolder>(mutableListOf()) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_navigation_menu, parent, false)
        // Look up each child view in turn, remembering the id of the first one that is missing
        var missingId = R.id.divider
        val divider: View? = ViewFinder.findChildViewById(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.imgMenu
            val imgMenu = ViewFinder.findChildViewById(view, R.id.imgMenu) as AppCompatImageView?
            if (imgMenu != null) {
                missingId = R.id.txtMenuTitle
                val txtMenuTitle = ViewFinder.findChildViewById(view, R.id.txtMenuTitle) as TextView?
                if (txtMenuTitle != null) {
                    missingId = R.id.txtNewFeature
                    val txtNewFeature = ViewFinder.findChildViewById(view, R.id.txtNewFeature) as TextView?
                    if (txtNewFeature != null) {
                        // Reached only when all four views were found. The layout's root must be a
                        // ConstraintLayout, or the cast throws.
                        return MenuItemViewHolder(
                            InfoCardBinding(
                                view as ConstraintLayout,
                                divider,
                                imgMenu,
                                txtMenuTitle,
                                txtNewFeature
                            )
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Scans the list in order and returns the first item whose itemId matches, paired with its
     * index, or null when none matches.
     */
    fun findMenuItemWithPosition(id: Int): Pair<MenuItem, Int>? {
        items.forEachIndexed { index, menuItem ->
            if (menuItem.itemId == id) {
                return Pair(menuItem, index)
            }
        }
        return null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as MenuItemViewHolder)
        val item = items[position]
        val dispatcher = onMenuItemClicked
        val binding = viewHolder.binding
        with(binding) {
            iconView.setImageResource(item.icon)
            titleText.setText(item.title)
            if (item.isNewFeature) {
                subtitleText.background = ShapeFactory.createCardShape(
                    viewHolder.getContext(),
                    R.color.burnt_sienna
                )
                subtitleText.fadeIn(animate = false)
            } else {
                subtitleText.hideWithFade(animate = false)
            }
            // Rows get a 12dp vertical margin by default and 22dp when the divider is shown. The
            // same value is applied to the top and bottom of the icon, title and badge.
            var iconVMargin = viewHolder.getContext().getDimenPixels(R.dimen.space_12dp)
            if (item.showDivider) {
                dividerView.fadeIn(animate = false)
                iconVMargin = viewHolder.getContext().getDimenPixels(R.dimen.space_22dp)
            } else {
                dividerView.hideWithFade(animate = false)
            }
            iconView.setVerticalMargins(topMargin = iconVMargin, bottomMargin = iconVMargin)
            titleText.setVerticalMargins(topMargin = iconVMargin, bottomMargin = iconVMargin)
            subtitleText.setVerticalMargins(
                topMargin = iconVMargin,
                bottomMargin = iconVMargin
            )
            var vm = viewHolder
            if (item.isEnabled) {
                iconView.alpha = 1f
                titleText.alpha = 1f
                vm.getItemView().isClickable = true
                vm.getItemView().setOnClickListener {
                    // The position is read when the row is clicked, not captured at bind time, so
                    // it reflects later inserts or moves. It can be RecyclerView.NO_POSITION while
                    // the row is being removed.
                    dispatcher.accept2(viewHolder.adapterPosition, item)
                }
            } else {
                // Disabled rows are dimmed to a quarter opacity and marked not clickable.
                iconView.alpha = 0.25f
                titleText.alpha = 0.25f
                vm.getItemView().isClickable = false
            }
        }
    }

    class MenuItemViewHolder(val binding: InfoCardBinding) : BaseViewHolder(binding)


}
