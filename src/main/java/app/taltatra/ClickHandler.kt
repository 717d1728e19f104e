/*
 * Routes clicks from many screens and widgets through one listener class: the integer kind picks a
 * branch, and the branch casts target to the type it expects before acting on it. Each kind from 0
 * to 15 matches one fragment, dialog or view type, and every other kind treats target as an
 * EmptyStateController. A target of the wrong type for its kind fails with a ClassCastException
 * only when the click happens, not when the listener is built. The handler keeps no state of its
 * own beyond the two constructor values.
 */
package app.taltatra

import android.view.View
import app.network.ApiResultHandler
import app.businessname.BusinessNameOptionFragment
import app.cashier.ui.getPlainText
import app.dialog.InformUserDialogFragment
import app.dialog.fragments.MessageDialogFragment
import app.emptystate.EmptyStateController
import app.lockscreen.PinDialogFragment
import app.lockscreen.LockScreenDialogFragment.LockScreenLauncher as PinPromptFragment
import app.event.AppEvent
import app.ui.success.PaymentSuccessDialogFragment
import app.ui2.collapseHeight
import app.ui2.expandHeight
import app.ui2.resetRotation
import app.ui2.rotateUpsideDown
import app.ui.BaseActivity
import com.daltabex.payway.ui.widget.CashbackDashboardView
import com.daltabex.payway.ui.widget.CashierLinkedOutletView
import com.daltabex.payway.ui.widget.SearchBoxView
import ui.filter.TabFilterView
import com.daltabex.payway.ui.widget.TelegramBotSectionView
import com.daltabex.payway.ui.widget.TransactionHistoryInfoSummaryView
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheet
import outlet.switcher.ConfirmLocationDialog
import pinsetup.ConfirmPasswordFragment
import pinsetup.ExceptionHandler
import pinsetup.ExceptionListener
import pinsetup.HideProgressAction
import pinsetup.HideProgressOnClick
import pinsetup.NetworkErrorHandler
import pinsetup.NetworkErrorListener
import pinsetup.ShowProgressAction
import pinsetup.ShowProgressOnClick

class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Values outside 0..15, including negative ones, all reach the else branch rather than
        // being ignored.
        when (kind) {
            0 -> {
                val fragment = target as BaseOtpFragment<*>
                fragment.hideKeyboard()
                // The entered code and the countdown text are cleared before a new code is
                // requested. The resend text then loses its listener, so later taps do nothing.
                fragment.binding.pinInput.setText("")
                fragment.binding.titleText.setText("")
                // A fresh code is requested only after both fields are emptied, so text from the
                // previous attempt never shows beside the new request.
                fragment.requestOtp()
                fragment.binding.subtitleText.setOnClickListener(null)
            }
            1 -> {
                val fragment = target as WebViewFragment2
                fragment.requireActivity().finish()
            }
            2 -> {
                val fragment = target as BusinessNameOptionFragment
                fragment.onNextClicked()
            }
            3 -> {
                val fragment = target as ConfirmPasswordFragment
                fragment.hideKeyboard()
                val password = fragment.binding.inputEditText.getPlainText()
                val viewModel = fragment.viewModel
                // The reset flow is checked first, so when it holds together with
                // IS_CHANGE_PASSWORD, the reset request is sent and the password change is
                // skipped.
                if (fragment.isPinResetFlow()) {
                    val arguments = fragment.requireArguments()
                    val pinViewModel = fragment.viewModel
                    // A missing PIN or CONFIRM_PIN argument is sent as an empty value instead of
                    // null.
                    val pin = arguments.getString("PIN") ?: ""
                    val confirmPin = arguments.getString("CONFIRM_PIN") ?: ""
                    // The request goes out with show and hide progress steps, a network error
                    // handler and an exception handler, all bound to the view model, and is
                    // registered with that view model's disposables.
                    ApiResultHandler.execute(
                        pinViewModel.repository.loadSettings(pin, confirmPin, password),
                        ShowProgressAction(pinViewModel),
                        HideProgressAction(pinViewModel),
                        NetworkErrorHandler(pinViewModel),
                        ExceptionHandler(pinViewModel),
                        pinViewModel.disposables,
                    )
                } else if (fragment.requireArguments().getBoolean("IS_CHANGE_PASSWORD")) {
                    // The typed text counts as the current password here, while the new password
                    // and its confirmation must already be held by the view model from earlier
                    // steps.
                    val currentPassword = fragment.binding.inputEditText.getPlainText()
                    ApiResultHandler.execute(
                        viewModel.repository.saveSettings(
                            currentPassword,
                            viewModel.newPassword,
                            viewModel.confirmPassword,
                        ),
                        ShowProgressAction(viewModel),
                        HideProgressAction(viewModel),
                        NetworkErrorHandler(viewModel),
                        ExceptionHandler(viewModel),
                        viewModel.disposables,
                    )
                } else {
                    val currentPassword = fragment.binding.inputEditText.getPlainText()
                    // The argument order differs from saveSettings: new and confirmed passwords
                    // come first and the typed password last. This path also uses the OnClick and
                    // Listener callback variants instead of the Action and Handler ones.
                    ApiResultHandler.execute(
                        viewModel.repository.createSession(
                            viewModel.newPassword,
                            viewModel.confirmPassword,
                            currentPassword,
                        ),
                        ShowProgressOnClick(viewModel),
                        HideProgressOnClick(viewModel),
                        NetworkErrorListener(viewModel),
                        ExceptionListener(viewModel),
                        viewModel.disposables,
                    )
                }
            }
            4 -> {
                val b = target as MessageDialogFragment
                // The confirm callback runs before the dialog closes; with no callback set, the
                // tap only dismisses it.
                b.onConfirmCallback?.invoke()
                b.dismiss()
            }
            5 -> {
                val view1 = target as CashbackDashboardView
                // The original clicked view is forwarded, so the listener sees the real source of
                // the click.
                view1.cashbackClickListener?.onClick(view)
            }
            6 -> CashierLinkedOutletView.handleClick(target as CashierLinkedOutletView)
            7 -> {
                val view1 = target as SearchBoxView
                view1.binding.inputField.setText("")
            }
            8 -> {
                val view1 = target as TelegramBotSectionView
                // Toggle the instruction section and flip the arrow accordingly
                if (view1.isExpanded) {
                    view1.binding.chipScroller.collapseHeight()
                    view1.binding.bannerImage.resetRotation()
                } else {
                    view1.binding.chipScroller.expandHeight()
                    view1.binding.bannerImage.rotateUpsideDown()
                }
                // The flag flips only after the animations start, so the branch above reads the
                // state from before this tap.
                view1.isExpanded = !view1.isExpanded
            }
            9 -> {
                val view1 = target as TransactionHistoryInfoSummaryView
                view1.onNetSalesInfoClick?.invoke()
            }
            10 -> {
                val sheet = target as BaseBottomSheet<*, *>
                sheet.dismissSheet()
            }
            11 -> {
                val e1 = target as ConfirmLocationDialog
                // The selection is handed to the listener before dismissal; with no listener, the
                // dialog still closes.
                e1.listener?.onLocationSelected(e1.newMapData)
                e1.dismiss()
            }
            12 -> {
                val tab = target as TabFilterView
                // Taps on a tab whose label is null or empty are ignored.
                if (!tab.label.isNullOrEmpty()) {
                    tab.clickListener?.onClick(view)
                }
            }
            13 -> {
                val e = target as InformUserDialogFragment
                // Only the listener runs; this branch does not dismiss the dialog itself.
                e.onDismissListener?.invoke()
            }
            14 -> {
                val e1 = target as PinDialogFragment
                e1.onConfirmClick?.invoke()
                e1.dismiss()
            }
            15 -> {
                val a = target as PaymentSuccessDialogFragment
                // A non-null preference state shows the lock screen instead of proceeding. The
                // host activity must be a BaseActivity or the cast fails.
                if (a.appPreferences.state != null) {
                    PinPromptFragment.show(
                        a.requireActivity() as BaseActivity,
                        AppEvent.ShowLockScreen(false),
                    )
                } else {
                    a.proceed()
                }
            }
            else -> {
                val b = target as EmptyStateController
                b.hide()
            }
        }
    }
}
