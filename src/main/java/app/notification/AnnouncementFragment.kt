/*
 * Shows announcement notifications by writing the ANNOUNCEMENT type into the fragment arguments,
 * which the base tab fragment reads for its view model type and empty state. The base
 * onViewCreated builds the binding and then calls createAdapter, createItemDecoration and
 * loadNotifications in that order, so each of them can use binding and viewModel. Item clicks
 * either open the notification's own link or start a business profile deeplink.
 */
package app.notification

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.intent.RootIntent
import app.intent2.openLink
import app.merchant.model.Notification2
import app.notifications.list.NotificationListAdapter
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import app.ui2.getDimenPixels
import app.ui2.showFragmentToast
import com.daltabex.payway.R
import com.daltabex.payway.util.firebase.NotificationType
import logging.ErrorReporter
import decoration.SpacingDecoration

/**
 * Fragment dedicated to displaying ANNOUNCEMENT type notifications.
 */
class AnnouncementFragment : BaseNotificationTabFragment() {

    /**
     * Sets the notification type to ANNOUNCEMENT when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both branches write the type, so any type passed in by a caller is replaced with
        // ANNOUNCEMENT.
        if (arguments == null) {
            // Create new arguments if none exist
            val args = Bundle()
            args.putSerializable(BaseNotificationTabFragment.NOTIFICATION_TYPE_ARG, NotificationType.ANNOUNCEMENT)
            arguments = args
        } else {
            // Update existing arguments
            arguments?.putSerializable(BaseNotificationTabFragment.NOTIFICATION_TYPE_ARG, NotificationType.ANNOUNCEMENT)
        }
    }

    override fun createAdapter(): FooterListAdapter<Notification2, BaseViewHolder> {
        val items = arrayListOf<Notification2>()
        return NotificationListAdapter(
            items,
            session.state?.user?.isMerchant,
            onItemClick = { id ->
                try {
                    // An action without a link makes return@let yield Unit, which is non-null, so
                    // the profile fallback is skipped and nothing opens. With no action, the
                    // profile id is the merchant's businessProfileId when paymentMethodId equals
                    // "7", and the notification id otherwise.
                    id.action?.let { action ->
                        val deeplink = action.link ?: return@let
                        openLink(requireContext(), deeplink)
                    } ?: (if (id.offer?.paymentMethodId == "7") session.state?.merchant?.businessProfileId else id.id)?.let { sId ->
                        val deeplink = "/business-profile?id=" + Uri.encode(sId)
                        startActivity(RootIntent(requireContext(), deeplink))
                    }
                } catch (e: Exception) {
                    // Failures from opening the link or starting the activity are reported and
                    // shown as a generic toast, not rethrown.
                    showFragmentToast(message = getString(R.string.something_went_wrong))
                    ErrorReporter.report(e)
                }
            },
            onActionClick = {
                adapter.items[it].let { notification ->
                    notification.read = !notification.read
                }
            }
        )
    }


    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        val topOffset = requireContext().getDimenPixels(R.dimen.space_16dp)
        // The top offset is set as padding on the RecyclerView itself, and the decoration only
        // gets the left, right and bottom dimens.
        binding.recyclerView.updatePadding(top = topOffset)
        return SpacingDecoration(
            context = requireContext(),
            left = R.dimen.space_12dp,
            right = R.dimen.space_12dp,
            bottom = R.dimen.space_12dp
        )
    }

    /**
     * Loads just ANNOUNCEMENT type notifications using the ViewModel.
     */
    override fun loadNotifications() {
        // The type is assigned before load, as in the base refresh(), but false is passed and the
        // adapter is not cleared.
        viewModel.notificationType = notificationType.type
        viewModel.pagingHelper.load(false)
    }

    /**
     * Called after the view is created to inflate the announcement placeholder.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // super must run first because it creates binding; the stub is inflated after the base
        // class has already started the first load.
        binding.stubView.apply { layoutResource = R.layout.view_announcement_placeholder }.inflate()
    }
}
