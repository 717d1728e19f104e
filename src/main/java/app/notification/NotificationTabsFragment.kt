/*
 * Hosts a two-page notification screen whose tabs are bound to a ViewPager, with transaction
 * notifications at index 0 and announcements at index 1, the same indices NotificationTab carries.
 * The base class drives the flow by asking for the pager adapter and the pager setup and by
 * reporting page changes; this class supplies those and reads the "TRANSACTION_ID" and "TAB"
 * arguments. Opening the announcements page refreshes the shared session and clears that tab's
 * badge.
 */
package app.notification

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.daltabex.payway.R
import app.cashier.outlets.FragmentTitleAdapter
import app.dialog.ContentPermissionDialog
import app.intent.HomeIntent
import app.ui2.clearTooltips
import androidx.core.content.ContextCompat
import permission.NotificationPermission
import permission.checkPermission

class NotificationTabsFragment : BaseNotificationsFragment() {

    override val screenName = "NOTIFICATIONS_FRAGMENT"

    /**
     * Back is always consumed by finishing the host activity; when the activity is the task root,
     * the home screen is started first so the user does not leave the app.
     */
    override fun shouldInterceptBack(): Boolean {
        requireActivity().apply {
            if (isTaskRoot) {
                startActivity(HomeIntent(this, true))
            }
            finish()
        }
        return true
    }

    override fun createPagerAdapter(): FragmentTitleAdapter {
        // Forwarded to the transaction page, which opens that transaction's details sheet; a
        // missing id is stored as null in the child's arguments.
        val transactionId = requireArguments().getString("TRANSACTION_ID")
        return FragmentTitleAdapter(
            childFragmentManager,
            arrayListOf(
                TransactionNotificationsFragment().apply {
                    if (arguments == null) {
                        arguments = Bundle().apply { putString("TRANSACTION_ID", transactionId) }
                    } else {
                        arguments?.putString("TRANSACTION_ID", transactionId)
                    }
                },
                AnnouncementFragment()
            ),
            arrayListOf(getString(R.string.tab_transaction_notification), getString(R.string.tab_announcements_notification))
        )
    }

    override fun onPageSelected(position: Int) {
        // Only index 1 reacts, so moving to the transaction page leaves the badge and the session
        // untouched.
        if (position == NotificationTab.ANNOUNCEMENT.value) {
            session.refreshAll()
            binding.tabLayout.getTabAt(position)?.removeBadge()
        }
    }

    override fun setupViewPager(viewPager: ViewPager) {
        binding.tabLayout.apply {
            setupWithViewPager(viewPager)
            clearTooltips()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no bundle; a missing or non-NotificationTab
        // "TAB" value keeps the pager on its default page, while ANNOUNCEMENT selects index 1.
        val tab = requireArguments().getSerializable("TAB") as? NotificationTab
        if (tab != null) binding.viewPager.currentItem = tab.value

        val notificationTab = NotificationTab.ANNOUNCEMENT
        if (session.isOnline()) {
            binding.tabLayout.getTabAt(notificationTab.value)?.orCreateBadge?.backgroundColor =
                ContextCompat.getColor(requireContext(), R.color.badge_color)
        }
        session.reset()

        // The runtime notification permission exists only from Android 13 (TIRAMISU), so older
        // versions skip the check; on denial a dialog is built from the permission name and the
        // receive-notification action text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().checkPermission(NotificationPermission()) {
                onDenied = {
                    val content = getString(R.string.dialog_permission_content, getString(R.string.notification_permission), getString(R.string.action_receive_notification))
                    ContentPermissionDialog().apply {
                        if (arguments == null) {
                            arguments = Bundle().apply { putString("content", content) }
                        } else {
                            arguments?.putString("content", content)
                        }
                    }.show(childFragmentManager)
                }
            }
        }
    }

    /**
     * value is each tab's pager index, so it must match the order of fragments and titles in
     * createPagerAdapter.
     */
    enum class NotificationTab(val value: Int) {
        TRANSACTION(0),
        ANNOUNCEMENT(1)
    }
}
