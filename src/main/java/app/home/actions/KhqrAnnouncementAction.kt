/*
 * Shows a KHQR announcement bottom sheet that cannot be cancelled, when both the merchant account
 * and the session state force KHQR on. When invoked, it checks the account, then the fragment's
 * arguments, business profile and session. It then locks the drawer closed and shows the sheet
 * under a fixed tag, unless a sheet with that tag already exists.
 */
package app.home.actions

import android.os.Parcelable
import androidx.drawerlayout.widget.DrawerLayout
import app.dialog.AnnouncementBottomSheetDialogFragment
import app.dialog.CustomContentArgs
import app.merchant.model.MerchantProfileResponse
import com.daltabex.payway.R
import com.daltabex.payway.feature.home.HomeFragment

class KhqrAnnouncementAction(
    private val account: MerchantProfileResponse,
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        val isMerchant = account.user?.isMerchant == true
        if (isMerchant && account.forceEnableKhqr == "1") {
            // requireArguments throws if the fragment has no arguments; a non-null parcelable
            // under FOR_USER_INFO skips the sheet.
            val isMiniAppMerchantDirectLink = fragment.requireArguments().getParcelable<Parcelable>("FOR_USER_INFO") != null
            // The session state must be non-null and also have forceEnableKhqr equal to "1", and
            // the fragment must have a business profile.
            if (!isMiniAppMerchantDirectLink &&
                !fragment.hasNoBusinessProfile() &&
                fragment.session.state != null &&
                fragment.session.state?.forceEnableKhqr == "1") {

                // The drawer is locked closed before the sheet shows, and nothing in this method
                // unlocks it again.
                fragment.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

                val contentAnnouncement = AnnouncementBottomSheetDialogFragment.Content(
                    fragment.getString(R.string.title_khqr_available),
                    fragment.getString(R.string.desc_khqr_available),
                    fragment.getString(R.string.action_continue),
                    "",
                    negativeActionLabel = null,
                    negativeActionLink = null,
                    imageRes = R.drawable.img_khqr_announcement,
                    actionColor = null
                )

                val dialogTag = "ForceEnableKhqrPayment"
                val existingDialog = fragment.childFragmentManager.findFragmentByTag(dialogTag)

                // The tag lookup keeps a repeated call from adding a second sheet on top of one
                // that is already shown.
                if (existingDialog as? AnnouncementBottomSheetDialogFragment == null) {
                    AnnouncementBottomSheetDialogFragment().apply {
                        setArgs(CustomContentArgs(contentAnnouncement))
                        // Not cancelable, so neither back nor a tap outside can dismiss it.
                        isCancelable = false
                        show(fragment.childFragmentManager, dialogTag)
                    }
                }
            }
        }
    }
}
