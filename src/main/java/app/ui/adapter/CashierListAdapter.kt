/*
 * Shows cashiers in a list that always starts with a "create new cashier" row at position 0, with
 * footer handling inherited from FooterListAdapter. getItemCount adds that row, getItemType gives
 * it view type 0, and bindDataViewHolder shifts each later position down by one to index the
 * cashier list. Each holder is built by inflating a layout and looking up required child views,
 * and a NullPointerException names the first id that was not found. Cashier rows show an avatar
 * and display name and pass taps to a ClickDispatcher built with the adapter and the cashier.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.avatar.AvatarView
import app.feedback.ClickDispatcher
import app.merchant.model.UserSummary
import app.ui.binding.AvatarRowBinding4
import app.ui.binding.EmptyLayoutBinding
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import views.ViewFinder
import java.util.ArrayList
import java.util.HashMap

class CashierListAdapter(
    list: ArrayList<UserSummary>,
    createNewListener: View.OnClickListener,
    onUserClick: (UserSummary) -> Unit
) : FooterListAdapter<UserSummary, BaseViewHolder>(list) {

    val createNewListener: View.OnClickListener = createNewListener

    /** Where each cashier removed from the list stood, by cashier. */
    val removedPositions = HashMap<UserSummary, Int>()

    val onUserClick: (UserSummary) -> Unit = onUserClick

    val positionCache = HashMap<UserSummary, Int>()

    // One extra row at position 0 for the "create new cashier" entry
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    /**
     * View type 0 builds the create-new row, which only needs its views to exist and gets
     * createNewListener as its click handler. Any other type builds a cashier row with a title and
     * an avatar.
     */
    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Starts at txtTitle so that either branch reports the title when the title lookup is the
        // one that fails, without reassigning it.
        var missingId = R.id.txtTitle
        if (viewType == 0) {
            val view = inflater.inflate(R.layout.view_list_item_create_new_cashier, parent, false)
            if (ViewFinder.findChildViewById<View>(view, R.id.borderBottom) != null) {
                if (ViewFinder.findChildViewById<View>(view, com.appsflyer.R.id.icon) != null) {
                    if (ViewFinder.findChildViewById<View>(view, R.id.txtTitle) != null) {
                        val layout = view as ConstraintLayout
                        val binding = EmptyLayoutBinding(layout)
                        layout.setOnClickListener(createNewListener)
                        return BaseViewHolder(binding)
                    }
                } else {
                    missingId = com.appsflyer.R.id.icon
                }
            } else {
                missingId = R.id.borderBottom
            }
            // Reached whenever one of the three lookups failed; the name comes from the id
            // recorded for the failed check.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = inflater.inflate(R.layout.view_list_item_cashier, parent, false)
        val nameText = ViewFinder.findChildViewById(view, R.id.txtTitle) as AppCompatTextView?
        if (nameText != null) {
            // Moves to the avatar id only once the title was found, so the exception below names
            // whichever lookup failed first.
            missingId = R.id.viewAvatar
            val avatarView = ViewFinder.findChildViewById(view, R.id.viewAvatar) as AvatarView?
            if (avatarView != null) {
                val layout = view as ConstraintLayout
                return CashierViewHolder(AvatarRowBinding4(layout, nameText, avatarView), this)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Position 0 is always the create-new row, and every other row is a cashier row.
     */
    override fun getItemType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder {
        return createFooter(parent)
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        // The create-new row is a plain BaseViewHolder and has nothing to bind.
        if(holder is CashierViewHolder) {
            // Minus one skips the create-new row: adapter position 1 shows items[0], and position
            // 3 shows items[2].
            val cashier = items[position-1]
            val binding = holder.binding
            binding.avatarView.showAvatar(
                AvatarView.AvatarFactory.create(
                    cashier,
                    R.dimen.size_16sp
                ),
                false
            )

            binding.nameText.text = cashier.displayName
            // A fresh listener is set on every bind, so a recycled row reports its current cashier
            // rather than the previous one.
            binding.rootView.setOnClickListener(ClickDispatcher(4, holder.adapter, cashier))
        }
    }

    class CashierViewHolder(
        val binding: AvatarRowBinding4,
        val adapter: CashierListAdapter
    ) : BaseViewHolder(binding) {

        companion object {
            const val VIEW_TYPE_ITEM = 0
        }
    }
}
