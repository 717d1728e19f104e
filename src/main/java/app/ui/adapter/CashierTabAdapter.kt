/*
 * Binds users to card rows under the search header supplied by SearchHeaderAdapter.
 * createContentViewHolder inflates the card, checks each required child in order, including two
 * that are looked up inside the info section, and wraps the binding in a LazyHolder.
 * bindContentViewHolder fills the avatar, the full name, and an outlet summary line. It maps the
 * user's activation value to a status badge, or fades the badge out when the value is unknown. The
 * shared enabled flag decides whether each bound row shows its divider.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.daltabex.payway.ui.widget.avatar.AvatarView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.cashier.outlets.SearchHeaderAdapter
import app.feature.runner.LazyHolder
import app.feedback.ClickDispatcher
import app.merchant.model.User
import app.payway.model.ActivationState
import app.ui.binding.AutoHideTextBinding
import app.ui.binding.AvatarCardBinding3
import app.ui.listener.BaseViewHolder
import app.ui2.hideWithFade
import app.ui3.ShapeFactory
import status.StatusStyle
import views.ViewFinder

class CashierTabAdapter(
    val cashiers: ArrayList<User>,
    listener: View.OnClickListener?,
    val onItemClick: (User) -> Unit
) : SearchHeaderAdapter<User>(cashiers, listener) {

    /**
     * Read on every bind: true hides the divider and false shows it. Rows that are already bound
     * change only when they are bound again.
     */
    var enabled = true

    override fun createContentViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder {
        val view = inflater.inflate(R.layout.view_list_item_tab_cashier, parent, false)
        // Follows the lookup chain so the exception names the first missing top-level view.
        var missingId = R.id.imageProfile
        val imageProfile = ViewFinder.findChildViewById<AvatarView>(view, R.id.imageProfile)
        if (imageProfile != null) {
            missingId = R.id.txtStatus
            val txtStatus = ViewFinder.findChildViewById<MaterialTextView>(view, R.id.txtStatus)
            if (txtStatus != null) {
                missingId = R.id.viewDisabled
                val viewDisabled = ViewFinder.findChildViewById<View>(view, R.id.viewDisabled)
                if (viewDisabled != null) {
                    missingId = R.id.viewInfo
                    val viewInfo = ViewFinder.findChildViewById<View>(view, R.id.viewInfo)
                    if (viewInfo != null) {
                        // Ids inside the info section are looked up in viewInfo
                        var infoMissingId = R.id.txtSubtitle
                        val txtSubtitle = ViewFinder.findChildViewById<AutoHideTextView>(viewInfo, R.id.txtSubtitle)
                        if (txtSubtitle != null) {
                            infoMissingId = R.id.txtTitle
                            val txtTitle = ViewFinder.findChildViewById<AppCompatTextView>(viewInfo, R.id.txtTitle)
                            if (txtTitle != null) {
                                val infoSection = AutoHideTextBinding(viewInfo as ConstraintLayout, txtSubtitle, txtTitle)
                                val binding = AvatarCardBinding3(
                                    view as MaterialCardView,
                                    imageProfile,
                                    txtStatus,
                                    viewDisabled,
                                    infoSection
                                )
                                return LazyHolder(binding)
                            }
                        }
                        // Uses viewInfo's resources because the missing id belongs to the info
                        // section.
                        val resourceName = viewInfo.resources.getResourceName(infoMissingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindContentViewHolder(
        holder: BaseViewHolder,
        i: Int
    ) {
        // Every content holder comes from createContentViewHolder as a LazyHolder, and its client
        // is the card binding built there.
        val holder = holder as LazyHolder
        val cashier: User = items[i]
        val binding = holder.client

        binding.avatarView.showAvatar(
            AvatarView.AvatarFactory.create(cashier.toUserDetails(), R.dimen.size_18sp),
            false
        )

        val infoSection = binding.infoSection
        infoSection.textView.text = cashier.fullName

        val outlets = cashier.getOutlets()
        // With no outlets the line is empty. With one outlet it shows that outlet's name. With
        // three, text_and_num_more gets the first name and 3 - 1 = 2.
        val text: String = if (outlets.isEmpty()) {
            ""
        } else {
            val outlet = outlets[0]
            var firstOutletName = outlet.outletNameSrc
            if (outlets.size > 1) {
                firstOutletName = infoSection.autoHideText.context.getString(
                    R.string.text_and_num_more, firstOutletName, outlets.size - 1
                )
            }

            firstOutletName
        }

        infoSection.autoHideText.text = text

        val shapeFactory = holder.factory
        val nameText = binding.nameText
        // fromValue returns null for an unrecognised value. In that case the badge is faded out
        // instead of styled.
        val activeState = ActivationState.fromValue(cashier.active)
        if (activeState == null) {
            nameText.hideWithFade(false)
        } else {
            // Each activation state maps to the status style of the same name, and the style's
            // colour is used to build the badge's card shape.
            val statusStyle = when (activeState) {
                ActivationState.PENDING -> StatusStyle.PENDING
                ActivationState.ACTIVE -> StatusStyle.ACTIVE
                ActivationState.INACTIVE -> StatusStyle.INACTIVE
            }

            ViewFinder.showStatus(
                nameText,
                statusStyle,
                ShapeFactory.createCardShape(nameText.context, statusStyle.colorRes)
            )
        }

        // The click listener is rebuilt on each bind with the current user, so a recycled card
        // never reports a stale user.
        binding.root.setOnClickListener(ClickDispatcher(5, onItemClick, cashier))

        binding.divider.visibility = if (enabled) View.GONE else View.VISIBLE
    }
}
