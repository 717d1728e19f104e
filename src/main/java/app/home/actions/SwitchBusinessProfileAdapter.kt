/*
 * Lists business profile summaries to switch between, one row per profile. Each row shows a logo,
 * a name and a category, with a check mark on the default profile. Closed-settlement or inactive
 * profiles are dimmed and show a status note. Row taps go through ItemClickListener to a
 * PositionCallback. selectItem makes one row the selected and default profile and redraws the
 * list.
 */
package app.home.actions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.payway.model.MerchantStatus
import app.ui.binding.StatusInfoBinding
import app.ui.listener.BaseViewHolder
import app.ui.listener.ItemClickListener
import app.ui.listener.SectionedListAdapter
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import listeners.PositionCallback

class SwitchBusinessProfileAdapter(
    private val onItemClicked: PositionCallback<BusinessProfileSummary>
) : SectionedListAdapter<BusinessProfileSummary>(ArrayList()) {

    /** onItemClicked gets the clicked profile, its position stored on it. */
    constructor(onItemClicked: (BusinessProfileSummary) -> Unit) : this(
        object : PositionCallback<BusinessProfileSummary> {
            // Null profiles are ignored. Otherwise the tapped position is written onto the summary
            // before the caller's lambda runs, so the lambda can read the position from the
            // object.
            override fun accept2(position: Int, v: BusinessProfileSummary?) {
                v?.let {
                    it.position = position
                    onItemClicked(it)
                }
            }
        }
    )
    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BusinessProfileViewHolder(
            StatusInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        // Each item wraps a profile; the cast assumes every data row holds a
        // BusinessProfileSummary.
        val listItem = items[position]
        val viewHolder = holder as BusinessProfileViewHolder
        val profileSummary = listItem.item as BusinessProfileSummary
        viewHolder.binding.apply {
            val logoUrl = profileSummary.logo
            when {
                // An empty or missing logo URL skips Picasso and shows the placeholder directly;
                // otherwise the placeholder stays until the image loads.
                logoUrl.isNullOrEmpty() -> imageStatusBadge.setImageResource(R.drawable.ic_merchant_placeholder)
                else -> Picasso.get().load(logoUrl)
                    .placeholder(R.drawable.ic_merchant_placeholder)
                    .into(imageStatusBadge)
            }
            textTitle.text = profileSummary.businessName
            textDescription.text = profileSummary.businessCategory
            if (profileSummary.isDefault) {
                imageMain.setImageResource(R.drawable.ic_checked)
            } else {
                // The check mark is cleared explicitly because view holders are recycled and may
                // still show a previous row's mark.
                imageMain.setImageDrawable(null)
            }
            // Either closed settlement or inactive, as parsed from deactivateStatus, makes the row
            // look unavailable.
            val isClosedSettlement: Boolean =
                MerchantStatus.fromValue(profileSummary.deactivateStatus) ==
                    MerchantStatus.CLOSED_SETTLEMENT
            val isInactive =
                MerchantStatus.fromValue(profileSummary.deactivateStatus) == MerchantStatus.INACTIVE
            // Both branches set every alpha and visibility, so a recycled row never keeps the
            // dimmed or normal look of its previous profile.
            when {
                isClosedSettlement || isInactive -> {
                    statusInfo.fadeIn()
                    textDescription.hideWithFade(false)
                    imageStatusBadge.alpha = 0.5f
                    textTitle.alpha = 0.5f
                }
                else -> {
                    statusInfo.hideWithFade(false)
                    textDescription.fadeIn()
                    imageStatusBadge.alpha = 1f
                    textTitle.alpha = 1f
                }
            }
        }
        viewHolder.binding.rootView.setOnClickListener(
            ItemClickListener(
                onItemClicked,
                profileSummary,
                viewHolder,
                1
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        // For example, with three rows and position 1, row 1 becomes selected and default while
        // rows 0 and 2 are cleared. A position outside the list clears every row.
        items.forEachIndexed { index, item ->
            item.selected = (index == position)
            (item.item as BusinessProfileSummary).isDefault = item.selected
        }
        // A full refresh is used because any number of rows may have changed their check mark.
        notifyDataSetChanged()
    }

    public class BusinessProfileViewHolder(val binding: StatusInfoBinding) :
        BaseViewHolder(binding) {
        companion object {
            const val VIEW_TYPE: Int = 0
        }
    }
}
