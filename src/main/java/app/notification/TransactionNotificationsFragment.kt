/*
 * Shows the transaction-type notification list and routes each item tap by NotificationType:
 * business-profile results open a deep-link route, cashback items open cashback management, and
 * any other type opens a TransactionDetailsBottomSheet. The fragment forces its
 * "NOTIFICATION_TYPE" argument to TRANSACTION, copies its notificationType to the view model
 * before each paged load, and opens a details sheet for a "TRANSACTION_ID" argument when its view
 * is created. All sheets share one fragment tag, which lets each path check for an existing sheet
 * before showing another, and every attached sheet gets a listener from this fragment.
 */
package app.notification

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.merchant.model.Notification2
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.PlaceholderView
import com.daltabex.payway.util.firebase.NotificationType
import app.cashback2.CashbackStatus
import app.cashier.ui.DividerItemDecoration
import app.intent.ManagementIntent
import app.intent.RootIntent
import app.management.ManagementSection
import app.messages.TransactionDetailFragment2
import app.merchant.model.Transaction
import app.notifications.list.NotificationMultiTypeAdapter
import app.transaction2.TransactionDetailsBottomSheet
import app.transaction2.TransactionIdArgs
import decoration.RepeatingBitmapDecoration

class TransactionNotificationsFragment : BaseNotificationTabFragment() {

    override fun createAdapter(): FooterListAdapter<Notification2, BaseViewHolder> = NotificationMultiTypeAdapter(arrayListOf(), { notification ->
        when (NotificationType.fromType(notification.type)) {
            // Without a businessProfileId nothing happens; the id is URI-encoded so characters
            // such as '&' or '=' cannot break the query string.
            NotificationType.BUSINESS_APPROVE_REJECT -> notification.banner?.businessProfileId?.let { businessProfileId ->
                startActivity(RootIntent(requireContext(), "/business-profile?id=${Uri.encode(businessProfileId)}"))
            }
            NotificationType.CASHBACK -> {
                val tip = notification.tip
                // The description is stored only for declined-cashback tips, yet navigation
                // happens for every cashback item, passing a null profile id when there is no tip.
                if (tip != null && tip.subType == CashbackStatus.CASHBACK_DECLINE.type) session.setDescription(tip.businessProfileId)
                startActivity(ManagementIntent(requireContext(), ManagementSection.MANAGE_CASHBACK, notification.tip?.businessProfileId))
            }

            else -> {
                // open the details sheet only once
                if (childFragmentManager.findFragmentByTag("TransactionDetailsBottomSheetDialog") as? TransactionDetailsBottomSheet == null) {
                    // The show tag must be the same string the lookup above searches for,
                    // otherwise the check would never find a sheet already shown.
                    TransactionDetailsBottomSheet().apply {
                        setArgs(TransactionIdArgs(transactionId = notification.id))
                        show(this@TransactionNotificationsFragment.childFragmentManager, "TransactionDetailsBottomSheetDialog")
                    }
                }
            }
        }
    })

    override fun createItemDecoration(): RecyclerView.ItemDecoration? = DividerItemDecoration(requireContext())

    override fun loadNotifications() {
        viewModel.apply {
            // The type is copied onto the view model first so it is in place before the pager
            // helper loads.
            notificationType = this@TransactionNotificationsFragment.notificationType.type
            pagingHelper.load(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and overwrites any caller-supplied type while keeping other
        // arguments, such as the TRANSACTION_ID set by the tabs fragment.
        if (arguments == null) {
            arguments = Bundle().apply {
                putSerializable("NOTIFICATION_TYPE", NotificationType.TRANSACTION)
            }
        } else {
            arguments?.putSerializable("NOTIFICATION_TYPE", NotificationType.TRANSACTION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stubView.apply {
            layoutResource = R.layout.view_notification_transaction_placeholder
            (inflate() as PlaceholderView).setDecorator(RepeatingBitmapDecoration())
        }

        val transactionId = requireArguments().getString("TRANSACTION_ID")
        if (transactionId != null) {
            // open only once
            if (childFragmentManager.findFragmentByTag("TransactionDetailsBottomSheetDialog") as? TransactionDetailsBottomSheet == null) {
                TransactionDetailsBottomSheet().apply {
                    setArgs(TransactionIdArgs(transactionId))
                    show(this@TransactionNotificationsFragment.childFragmentManager, "TransactionDetailsBottomSheetDialog")
                }
            }
        }
    }

    // routes the attached details sheet's callbacks back to the sheet itself
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        (fragment as? TransactionDetailsBottomSheet)?.apply {
            // Set on every attach, so sheets restored by the fragment manager get a listener too;
            // refund requests are ignored, actions expand the sheet and dismiss requests close it.
            this.listener = object : TransactionDetailFragment2.TransactionDetailListener {
                override fun onRefundRequest(fragment: TransactionDetailFragment2, transaction: Transaction) = Unit
                override fun onAction() = setStateExpand()
                override fun onDismiss() = this@apply.dismiss()
            }
        }
    }
}
