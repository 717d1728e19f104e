/*
 * Turns each HomeEvent into calls on the HomeFragment: showing or hiding progress, showing errors,
 * binding the account, starting the QR, mini app and share screens, and closing sheets. It keeps
 * no state of its own and reads everything from the fragment when each event arrives. Because
 * requireContext and getString throw when the fragment is not attached, events must only reach it
 * while the fragment is attached. For a generated direct link, the view model's lastErrorCode
 * holds a button id that picks between copying and sharing. In both cases the link sheet is
 * dismissed by a runnable posted 300 ms later instead of at once.
 */
package app.home.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics.config.AnalyticsLogger
import feature.home.viewmodel.HomeViewModel
import app.intent.MiniAppDetailIntent
import app.intent.PayByQrIntent
import app.sharing.shareText
import app.ui2.showDelayedToast
import app.ui2.showFragmentToastRes
import com.daltabex.payway.R
import com.daltabex.payway.feature.home.HomeFragment
import com.daltabex.payway.feature.home.ServiceIdBottomSheet
import com.daltabex.payway.feature.home.SwitchBusinessFragment

class HomeEventHandler(private val homeFragment: HomeFragment) : (HomeEvent) -> Unit {

    override fun invoke(event: HomeEvent) {

        when (event) {
            is HomeEvent.ClearEvent -> {
                homeFragment.showProgress()
            }
            is HomeEvent.ResetEvent -> {
                homeFragment.hideProgress()
            }
            is HomeEvent.ErrorEvent -> {
                homeFragment.showErrorMessage(event.message, event.errorCode)
            }
            is HomeEvent.UserAccountUpdatedEvent -> {

                homeFragment.bindUserAccount(event.account)

            }
            is HomeEvent.QrGeneratedEvent -> {

                val context = homeFragment.requireContext()
                homeFragment.startActivityForResult(
                    PayByQrIntent(context, event.outletQr, false),
                    R.id.REQUEST_CODE_DYNAMIC_QR
                )
                // The drawer runnable is posted on the root view 300 ms later, so it runs after
                // this handler returns and after the QR activity has been started.
                val binding = homeFragment.binding
                binding.rootView
                    .postDelayed(OpenDrawerRunnable(binding.rootView, homeFragment), 300L)

            }
            is HomeEvent.OutletDeactivatedEvent -> {
                val message = event.message
                val errorCode = event.errorCode
                // View model data is cleared before the UI is reset: the card section goes back to
                // its start transition and actions are disabled, and the event's message and code
                // are shown last.
                homeFragment.viewModel.clearData()

                homeFragment.showOutletDisabled()

                homeFragment.showOutletDisabled()

                homeFragment.binding.contentInclude.cardSection.motionLayout.transitionToStart()

                homeFragment.disableActions()

                homeFragment.showErrorMessage(message, errorCode)

            }
            is HomeEvent.RetryEvent -> {
                homeFragment.reloadHome()
            }
            is HomeEvent.DirectLinkGenerated -> {

                // Here lastErrorCode holds the id of the button that asked for the link.
                // R.id.btnCopyLink copies it, R.id.btnSendLink shares it, and any other value does
                // neither. The cast throws ClassCastException if the view model is not a
                // HomeViewModel.
                when ((homeFragment.viewModel as HomeViewModel).lastErrorCode) {
                    R.id.btnCopyLink -> {

                        val analytics = AnalyticsLogger.instance.firebaseAnalytics
                        // Logging is skipped when the Firebase instance is null; the copy still
                        // goes ahead.
                        if (analytics != null) {
                            val params = Bundle()
                            params.putString("action", "copy")
                            analytics.logEvent("num_pad_share", params)
                        }
                        // The pending action and amount are reset before the link is placed on the
                        // clipboard as plain text labelled "TEXT".
                        homeFragment.resetPendingAction()
                        homeFragment.resetAmount()
                        val clipboard = homeFragment.requireContext().getSystemService("clipboard") as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("TEXT", event.link))
                        homeFragment.directPaymentLinkSheet?.let { sheet ->

                            sheet.listener?.onDescriptionChanged(null)
                            // Passing null to both listener callbacks clears the sheet's
                            // description and thumbnail; with no sheet set, this block is skipped.
                            sheet.listener?.onThumbnailChanged(null)

                        }
                        // The sheet closes 300 ms later through the posted runnable, while the
                        // "copied" toast below is shown at once.
                        homeFragment.binding.rootView
                            .postDelayed(DismissBottomSheetRunnable2(homeFragment.binding.rootView, homeFragment), 300L)
                        val message = homeFragment.getString(R.string.text_copied)
                        homeFragment.showFragmentToastRes(R.drawable.ic_copied, message)

                    }

                    R.id.btnSendLink -> {

                        // Uses the same analytics pattern as the copy branch, with the action
                        // "share_link".
                        val analytics = AnalyticsLogger.instance.firebaseAnalytics
                        if (analytics != null) {
                            val params = Bundle()
                            params.putString("action", "share_link")
                            analytics.logEvent("num_pad_share", params)
                        }
                        homeFragment.resetPendingAction()
                        homeFragment.resetAmount()
                        homeFragment.directPaymentLinkSheet?.let { sheet ->

                            sheet.listener?.onDescriptionChanged(null)
                            sheet.listener?.onThumbnailChanged(null)

                        }
                        // The link sheet is dismissed after 300 ms. shareText is called right away
                        // with the action_share title and the link, and StartIntentAction starts
                        // the resulting intent from the fragment.
                        homeFragment.binding.rootView
                            .postDelayed(DismissBottomSheetRunnable(homeFragment.binding.rootView, homeFragment), 300L)
                        val message = homeFragment.getString(R.string.action_share)
                        shareText(message, event.link, StartIntentAction(homeFragment))

                    }
                }

                // Close the business profile switcher if it is showing
                val delegate = homeFragment.switchBusinessProfileDelegate
                // This runs for every DirectLinkGenerated, whichever button was used. The safe
                // cast makes it a no-op when no fragment has that tag or the tagged fragment is
                // another type.
                val switchSheet = delegate.fragment.childFragmentManager
                    .findFragmentByTag("SwitchBusinessProfileBottomSheetDialog")
                (switchSheet as? SwitchBusinessFragment)?.dismissSheet()

            }
            is HomeEvent.DismissEvent -> {

                // Unlocks the drawer, collapses the KHQR agreement sheet if there is one, and
                // shows the "payment enabled" toast with zero delay.
                homeFragment.binding.drawerLayout
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                homeFragment.khQrUsageAgreementBottomSheet?.collapseSheet()
                val context = homeFragment.requireContext()
                val message = homeFragment.getString(R.string.msg_khqr_payment_enabled)
                showDelayedToast(
                    context,
                    R.drawable.ic_khqr,
                    message,
                    0L
                )

            }
            is HomeEvent.ValteLioDetailsEvent -> {

                // Any open service id simulator sheet is dismissed before the mini app detail
                // screen opens; a missing sheet is skipped by the safe cast.
                val simulatorSheet = homeFragment.childFragmentManager
                    .findFragmentByTag("ServiceIdSimulatorBottomSheetDialogFragment")
                (simulatorSheet as? ServiceIdBottomSheet)?.dismiss()
                homeFragment.startActivity(MiniAppDetailIntent(homeFragment.requireContext(), event.miniApp))

            }
        }
    }
}
