/*
 * Shows business outlets as a sectioned list of checkbox rows. Each item's section type decides
 * whether its row shows the business header and which background and margins it gets, so that
 * consecutive rows of one business form a grouped card. The checked row is tracked both in
 * selectedPosition and in each item's selected flag: selectPosition updates both, and binding
 * copies the flag into the checkbox.
 */
package app.elnedor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.listener.BaseViewHolder
import app.ui.listener.SectionedListAdapter
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import app.ui2.setMarginsOptional
import com.daltabex.payway.R
import app.merchant.model.BusinessData
import com.daltabex.payway.databinding.ViewListItemBusinessAndOutletBinding
import com.squareup.picasso.Picasso
import listeners.PositionCallback

class BusinessOutletAdapter(
    val callback: PositionCallback<BusinessData>
) : SectionedListAdapter<BusinessData>(ArrayList()) {

    /**
     * For callers that only need the chosen row's data.
     */
    constructor(onSelected: (BusinessData) -> Unit) : this(object : PositionCallback<BusinessData> {
        // Wraps the lambda so that the position is dropped and null values are ignored, which
        // means onSelected only receives real row data.
        override fun accept2(position: Int, v: BusinessData?) {
            if (v != null) onSelected(v)
        }
    })

    /**
     * Index of the checked row, or -1 while no row is checked.
     */
    var selectedPosition = -1

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(
            ViewListItemBusinessAndOutletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val item = items[position]
            val item1 = item.item
            val binding = holder.binding

            // Every branch sets both margins because a recycled view keeps its old margins; for
            // example, a FOOTER view reused for a BODY row has its bottom spacing reset to 0.
            when (item1.type) {
                BusinessData.SectionType.ONE_ITEM -> holder.bindItem(item1, first = true)
                BusinessData.SectionType.HEADER -> holder.bindItem(item1, first = false)
                BusinessData.SectionType.BODY -> {
                    binding.headerContainer.hideWithFade(false)
                    binding.chkOutlet.setBackgroundColor(binding.chkOutlet.getThemeColor(R.color.bgLightGray))
                    binding.root.setMarginsOptional(top = 0, bottom = 0)
                }
                BusinessData.SectionType.FOOTER -> {
                    binding.headerContainer.hideWithFade(false)
                    binding.chkOutlet.setBackgroundResource(R.drawable.shape_bottom_radius_bg_light_grey)
                    val spacing = holder.context2.getDimenPixels(R.dimen.space_8dp)
                    binding.root.setMarginsOptional(top = 0, bottom = spacing)
                }
            }

            binding.chkOutlet.text = item1.outlet.name
            // The checkbox follows the item's flag instead of keeping its own state, so recycled
            // rows show the correct mark.
            binding.chkOutlet.isChecked = item.selected

            // A new listener is attached on each bind so that it captures this row's item, holder
            // and position.
            binding.chkOutletContainer.setOnClickListener(
                OutletClickListener(this, item, holder, position)
            )
        }
    }

    /**
     * Keeps at most one item selected. For example, with selectedPosition 2, selecting 5 clears
     * item 2, marks item 5, refreshes both rows and stores 5. Both indices must be valid in items.
     */
    fun selectPosition(position: Int) {
        if (selectedPosition != -1) {
            items[selectedPosition].selected = false
            notifyItemChanged(selectedPosition)
        }
        items[position].selected = true
        notifyItemChanged(position)
        selectedPosition = position
    }

    fun isEmpty2(): Boolean = items.isEmpty()

    class ViewHolder(
        val binding: ViewListItemBusinessAndOutletBinding
    ) : BaseViewHolder(binding) {

        // A lone item gets the rounded background and spacing on both sides. A header gets no
        // bottom margin so that it joins the body row below it.
        fun bindItem(data: BusinessData, first: Boolean) {
            val spacing = context2.getDimenPixels(R.dimen.space_8dp)
            binding.headerContainer.fadeIn(false, 3)
            val view = binding.root
            if (first) {
                binding.chkOutlet.setBackgroundResource(R.drawable.shape_bottom_radius_bg_light_grey)
                view.setMarginsOptional(top = spacing, bottom = spacing)
            } else {

                view.setMarginsOptional(top = spacing, bottom = 0)
            }
            val profile = data.businessProfile
            val photoUrl = profile.logoUrl
            // A null or blank URL sets the placeholder without making a Picasso request; otherwise
            // the placeholder shows while the image loads and stays if loading fails.
            if (photoUrl.isNullOrBlank()) {
                binding.imgBusinessLogo.setImageResource(R.drawable.ic_merchant_placeholder)
            } else {
                Picasso.get().load(photoUrl).apply {
                    placeholder(R.drawable.ic_merchant_placeholder)
                    error(R.drawable.ic_merchant_placeholder)
                }.into(binding.imgBusinessLogo)
            }
            binding.txtBusinessName.text = profile.name
            binding.txtBusinessCategory.text = profile.category
        }
    }
}
