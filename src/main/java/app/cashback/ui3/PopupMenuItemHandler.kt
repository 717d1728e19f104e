/*
 * Handles taps in the outlet detail popup menu, and does nothing while the fragment has no outlet.
 * Item 1 asks for PIN confirmation when Telegram is installed, and otherwise fills the bot bottom
 * sheet with the guide and group id. Item 2 opens the unlink group dialog, whose result goes
 * through a CallbackRouter built with 11 and the outlet, then collapses the sheet. Any other id is
 * ignored.
 */
package app.cashback.ui3

import app.cashier.outlets.PopupMenuAdapter
import app.ui2.isTelegramInstalled
import app.callback.PinMessageRouter as CallbackRouter
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment

class PopupMenuItemHandler(
    private val fragment: OutletDetailFragment
) : (PopupMenuAdapter.PopupItem) -> Unit {

    override fun invoke(popupItem: PopupMenuAdapter.PopupItem) {
        val outlet = fragment.outlet ?: return
        when (popupItem.id) {
            1 -> {
                if (fragment.requireContext().isTelegramInstalled()) {
                    fragment.requestPinConfirmation()
                } else {
                    fragment.telegramBotBottomSheet.bind(outlet.telegramUserGuide, outlet.telegramGroupId)
                }
            }
            2 -> {
                // Null group fields are shown as empty strings.
                fragment.pinDialogController.showTelegramGroupDialog(
                    groupNameTitle = fragment.getString(R.string.unlink_telegram_group),
                    groupName = outlet.businessAndOutletName.orEmpty(),
                    telegramGroupName = outlet.telegramGroupName.orEmpty(),
                    telegramGroupId = outlet.telegramGroupId.orEmpty(),
                    telegramGroupTitle = fragment.getString(R.string.from),
                    listener = CallbackRouter(11, fragment, outlet)
                )
                fragment.telegramBotBottomSheet.collapseSheet()
            }

        }
    }

}
