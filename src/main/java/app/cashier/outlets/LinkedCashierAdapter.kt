/*
 * Shows an outlet's linked cashiers behind one fixed add-cashier header row. Position 0 is the
 * header (view type 2), and each later position p shows users[p - 1] (view type 1). A header click
 * passes selectedOutlet to onAddClick, and does nothing while it is null. A row's remove icon
 * passes that row's UserSummary to onUnlinkClick. The secondary constructor takes Users instead:
 * it wraps the unlink callback in UserUnlinkClick, which keeps each appended User by id so that a
 * click on a summary row can be turned back into its User.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarRowBinding
import app.ui.binding.RootOnlyBinding
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.avatar.AvatarView
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.merchant.model.OutletSummary
import app.merchant.model.User
import app.merchant.model.UserSummary
import payment.ui.ContentViewHolder
import payment.ui.HeaderViewHolder
import views.ViewFinder as ViewLookup

class LinkedCashierAdapter(
    users: ArrayList<UserSummary>,
    val onAddClick: (OutletSummary) -> Unit,
    val onUnlinkClick: (UserSummary) -> Unit
) : BaseListAdapter<UserSummary, RecyclerView.ViewHolder>(users) {
    /**
     * Read when the header is clicked, not when it is bound, so setting it (or outletSummary)
     * later changes where the add click goes without a rebind.
     */
    @JvmField
    var selectedOutlet: OutletSummary? = null
    val users: List<UserSummary> = users

    /**
     * One extra row for the header: with 3 users the count is 4, and positions 1 to 3 show
     * users[0] to users[2].
     */
    override fun getItemCount(): Int = users.size + 1

    /**
     * An empty list adds nothing and skips the refresh; otherwise the whole list is redrawn, not
     * just the new range.
     */
    override fun appendItems(list: List<UserSummary>) {
        if (list.isNotEmpty()) {
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * View type 1 needs the avatar, remove icon and name views. Any other type inflates the
     * add-cashier layout, which is only checked for its name and border views, since its holder
     * keeps just the root.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var missingId = R.id.textViewAvatarName
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.view_list_item_linked_cashiers_circle, parent, false)
            val avatar = ViewLookup.findChildViewById<AvatarView>(view, R.id.imageViewAvatar)
            if (avatar != null) {
                val icon = ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.imgRemove)
                if (icon != null) {
                    val text = ViewLookup.findChildViewById<TextView>(view, R.id.textViewAvatarName)
                    if (text != null) {
                        return ContentViewHolder(AvatarRowBinding(view as ConstraintLayout, avatar, icon, text))
                    }
                } else {
                    missingId = R.id.imgRemove
                }
            } else {
                missingId = R.id.imageViewAvatar
            }
            // Reached when any of the three lookups fails; missingId still holds
            // textViewAvatarName when only the name view is absent.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = inflater.inflate(R.layout.view_list_item_add_cashier_circle, parent, false)
        if (ViewLookup.findChildViewById<TextView>(view, R.id.textViewAvatarName) != null) {
            missingId = R.id.viewAddBorder
            if (ViewLookup.findChildViewById<View>(view, R.id.viewAddBorder) != null) {
                return HeaderViewHolder(RootOnlyBinding(view as ConstraintLayout))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val itemHolder = holder as BaseViewHolder) {
            is ContentViewHolder -> {
                // Shifted by one because the header takes position 0.
                val user = users[position - 1]
                val unLinkedClick = onUnlinkClick
                with(itemHolder.binding) {
                    avatar.showAvatar(AvatarView.AvatarFactory.create(user, R.dimen.size_23sp), false)
                    text.text = user.displayName
                    // The lambda keeps the user bound here, so the click reports this row's user
                    // until the row is bound again.
                    icon.setOnClickListener { unLinkedClick(user) }
                }
            }
            is HeaderViewHolder ->
                itemHolder.root.setOnClickListener { selectedOutlet?.let { onAddClick(it) } }
        }
    }

    /**
     * For screens that hold their cashiers as [User]s (the outlet detail): rows show each user's
     * summary, and an unlink click hands back the User the row was added from.
     */
    constructor(
        cashiers: List<User>,
        onAdd: (OutletSummary) -> Unit,
        onUnlink: (User) -> Unit
    ) : this(ArrayList<UserSummary>(), onAdd, UserUnlinkClick(onUnlink)) {
        // Resolves to the List<User> overload, so UserUnlinkClick remembers the users before their
        // summaries are added.
        appendItems(cashiers)
    }

    /** The outlet the add-cashier header adds to (selectedOutlet). */
    var outletSummary: OutletSummary?
        get() = selectedOutlet
        set(value) {
            selectedOutlet = value
        }

    @JvmName("appendUsers")
    fun appendItems(list: List<User>) {
        (onUnlinkClick as? UserUnlinkClick)?.remember(list)
        // remember is skipped when the adapter was made with the primary constructor, since the
        // cast then yields null; each User is converted with toUserDetails before being added.
        appendItems(list.map { it.toUserDetails() })
    }

    /** Adds [user] at [position], or after the last row when null. */
    fun addItem(position: Int?, user: User) {
        (onUnlinkClick as? UserUnlinkClick)?.remember(listOf(user))
        // position indexes the item list, which does not count the header, so it appears at
        // adapter position + 1; the full redraw follows in either case.
        if (position == null) items.add(user.toUserDetails()) else items.add(position, user.toUserDetails())
        notifyDataSetChanged()
    }

    /** Turns a row's unlink click back into the User that row was added from. */
    private class UserUnlinkClick(private val onUnlink: (User) -> Unit) : (UserSummary) -> Unit {
        /**
         * Keyed by user id; a later User with the same id replaces the earlier one.
         */
        private val users = HashMap<String, User>()

        fun remember(list: List<User>) = list.forEach { users[it.id] = it }

        override fun invoke(summary: UserSummary) {
            // A summary whose id was never remembered is ignored, and onUnlink is not called.
            users[summary.id]?.let(onUnlink)
        }
    }
}
