/*
 * Shows user display names as options with an end icon on the selected position, starting from an
 * empty list. Row taps go to a WidgetController built with this adapter, the user and the
 * position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cashback.ui3.ItemCallback
import app.merchant.model.UserSummary
import app.ui.binding.OptionItemBinding
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter

class UserSelectAdapter(val callback: ItemCallback) :
    FooterListAdapter<UserSummary, BaseViewHolder>(arrayListOf()) {

    /**
     * -1 means nothing is selected, so no row shows the end icon.
     */
    var selectedPosition = -1

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return UserViewHolder(binding)
    }

    override fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder {
        return createFooter(parent)
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder as UserViewHolder
        val user = items[position]

        val binding = holder.binding
        binding.contentText.text = user.displayName
        // The icon is hidden with GONE instead of kept as stale state, so a recycled row only
        // marks the current selection.
        binding.endIcon.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        binding.root.setOnClickListener(WidgetController(this, user, position, 0))
    }

    inner class UserViewHolder(val binding: OptionItemBinding) : BaseViewHolder(binding)

}
