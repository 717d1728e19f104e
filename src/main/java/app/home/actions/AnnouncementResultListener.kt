/*
 * Routes the two buttons of an announcement bottom sheet to actions on the home screen. The
 * negative button opens its link in the home fragment's context. The positive button acts
 * according to the dialog's tag.
 */
package app.home.actions

import app.dialog.AnnouncementBottomSheetDialogFragment
import app.intent2.openLink
import com.daltabex.payway.feature.home.HomeFragment

class AnnouncementResultListener(
    private val announcementDialog: AnnouncementBottomSheetDialogFragment,
    private val homeFragment: HomeFragment
) : AnnouncementBottomSheetDialogFragment.ActionListener {
    override fun onNegativeAction(link: String) {
        if (link != null) {
            val context = homeFragment.requireContext()
            openLink(context, link)
        }
    }

    override fun onPositiveAction(link: String) {
        val tag = announcementDialog.getTag()
        if (tag != null) {
            // Only two tags are handled: one expands the KHQR usage agreement sheet, the other
            // opens the link or, when the link is empty, dismisses the announcement sheet. Any
            // other tag makes the positive button do nothing.
            when (tag) {
                "ForceEnableKhqrPayment" -> {
                    homeFragment.khQrUsageAgreementBottomSheet?.expandSheet()
                }

                "AnnouncementDialogFragment" -> {
                    if (link != null) {
                        if (link.isEmpty()) {
                            announcementDialog.dismissSheet()
                        } else {
                            openLink(homeFragment.requireContext(), link)
                        }
                    }
                }
            }
        }
    }
}
