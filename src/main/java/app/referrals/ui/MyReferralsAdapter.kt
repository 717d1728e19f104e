/*
 * Lists a user's referrals below a fixed header row, inside a footer-aware list adapter. Row 0 is
 * always the header and data row n shows items[n-1]. The extra header row is why getItemCount adds
 * one. submitList swaps the whole list and redraws it at once.
 */
package app.referrals.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.merchant.model.MyReferral
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import com.daltabex.payway.databinding.ViewHeaderItemMyReferralsBinding
import com.daltabex.payway.databinding.ViewItemMyReferralBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyReferralsAdapter : FooterListAdapter<MyReferral, BaseViewHolder>(arrayListOf()) {
    // One extra row for the header at position 0
    override fun getItemCount(): Int =
        super.getItemCount().plus(1)

    override fun createDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = with(LayoutInflater.from(parent.context)) {

        // View type 0 comes only from position 0 in getItemType, so it always builds the header.
        if (viewType == 0) {
            HeaderViewHolder(ViewHeaderItemMyReferralsBinding.inflate(this, parent, false))
        } else {
            ReferralViewHolder(ViewItemMyReferralBinding.inflate(this, parent, false))
        }
    }

    override fun getItemType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun createFooterViewHolder(parent: ViewGroup): FooterListAdapter.FooterViewHolder {
        return createFooter(parent)
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is ReferralViewHolder) {
            // Shifts by one past the header; for example, position 1 shows items[0].
            val item = items[position.minus(1)]
            holder.binding.apply {
                txtInviteCodeBusinessName.text = item.businessName
                // activatedDate is taken as seconds and turned into milliseconds, then shown as
                // day/month/two-digit year in the default time zone.
                txtInviteCodeDate.text =
                    SimpleDateFormat("dd/MM/yy", Locale.US)
                        .format(
                            Date(item.activatedDate * 1000)
                        )
            }
        }
    }

    /**
     * Replaces the listed referrals with list, then runs onCommitted.
     */
    fun submitList(list: List<MyReferral>, onCommitted: () -> Unit) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        // The callback runs right after the redraw is requested, on the same call.
        onCommitted()
    }

    /** True while no referral is listed (the header row does not count). */
    fun isItemsEmpty(): Boolean = items.isEmpty()

    /**
     * The binding is public so bindDataViewHolder can fill its texts; the header holder is never
     * bound.
     */
    class ReferralViewHolder(val binding: ViewItemMyReferralBinding) : BaseViewHolder(binding)

    class HeaderViewHolder(binding: ViewHeaderItemMyReferralsBinding) : BaseViewHolder(binding)
}
