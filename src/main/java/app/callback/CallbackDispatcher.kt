/*
 * Implements many listener and callback interfaces on one object and forwards each call to the
 * stored target after casting it to the type that callback expects. Where one method serves
 * several callbacks, kind picks the branch; onItemClick, attachCompleter and onCodeEntered switch
 * on it, and the other methods ignore it. Every cast is to a non-null type, so a null target, or a
 * target that does not match the kind, throws ClassCastException at the cast.
 */
package app.callback

import android.hardware.camera2.CameraCharacteristics
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.concurrent.futures.CallbackToFutureAdapter
import async.executeWith
import base.EventSubscriber
import capture.CaptureTracker
import cashier.ForwardCashierUpdate
import app.cashier.ForwardOutletToState
import app.cashier.HandleCashierError
import cashier.HandleCashierUpdateError
import app.cashier.ResetStateOnCashier
import cashier.ResetStateOnCashierUpdate
import app.cashier.ShowLoadingOnCashier
import cashier.ShowLoadingOnCashierUpdate
import app.cashback.ui2.AddCashierFragment
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.core.ui.view.NavigationMenuView
import com.daltabex.payway.feature.contactus.UserFeedbackBottomSheetWrapper
import com.daltabex.payway.feature.home.ServiceIdBottomSheet
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import com.daltabex.payway.feature.management.cashier.fragment.CashierFragment
import com.daltabex.payway.util.FlippableSensorAccelerometer
import com.daltabex.payway.util.bus.event.Event
import compat.CharacteristicsSource
import dialog.DialogListener
import effects.FrameNode
import effects.ReleaseTracker
import event.EventSource
import executors.CameraExecutors
import ext.inputText
import ext.layoutText
import ext.phoneDigits
import input.InputListener
import interop.CaptureOptionsControl
import listener.OnItemClickListener
import listing.RefreshableListFragment
import navigation.NavigationItem
import outlet.ErrorHandler
import app.cashier2.PostSelectedItem
import outlet.ShowEvent
import outlet.ShowRetryEvent
import app.cashback.ui3.AddOutletFragment
import outletpicker.ElneDorDialog
import pipeline.ResultWaiter
import processing.SurfaceLink
import processing.SurfaceOutputHandle
import qr.QrPaymentFragment
import qr.QrStickerAdapter
import qr.QrStickerPicker
import quirk.CharacteristicProvider
import reactive.EventConsumer
import refresh.RefreshLayout
import resolver.ResultResolver
import state.QrState
import app.payway.model.QrSticker
import surface.FrameRequest
import tasks.Operation

/**
 * Shared callback object: [kind] selects the behaviour where several callbacks use the same method,
 * and [target] is the object the call is forwarded to.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) :
        CallbackToFutureAdapter.Resolver<Any?>, CharacteristicProvider, EventSource.Subscriber, FrameRequest.InfoListener,
        Operation.FailureListener, OnItemClickListener<Any?>, InputListener, UserFeedbackBottomSheetWrapper.Callback,
    RefreshLayout.RefreshListener, EventConsumer, ServiceIdBottomSheet.Callback, QrStickerAdapter.Listener,
    FlippableSensorAccelerometer.FlipListener, DialogListener, Toolbar.OnMenuItemClickListener,
    ElneDorDialog.ElneDorListener
{

    // The cast is the whole body, so the call throws only when target is not a FrameNode.
    override fun onInfoUpdate(info: FrameRequest.Info) {
        // Nothing to update; only the receiver is checked.
        target as FrameNode
    }

    // Both casts are to non-null types, so a null value throws instead of reaching handleEvent.
    override fun accept(value: Any?) {
        (target as EventSubscriber).handleEvent(value as Event)
    }

    override fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (target as CharacteristicsSource).get(key)
    }

    override fun onItemClick(position: Int, item: Any?) {
        when (kind) {
            // Kind 15 forwards to the navigation menu's listener, and any other kind forwards to
            // the sticker picker's callback. In both cases a null listener means the click is
            // dropped without error.
            15 -> {
                val view = target as NavigationMenuView
                view.onItemClickListener?.onItemClick(position, item as NavigationItem)
            }
            else -> {
                val picker = target as QrStickerPicker
                picker.onStickerClick?.invoke(item as QrSticker)
            }
        }
    }

    // This method is not part of any implemented interface; it hands the target and the session to
    // SessionCoordinator.dispatchSessionReady.
    fun onSessionReady(session: CaptureSessionHandle) {
        SessionCoordinator.dispatchSessionReady(target as SessionCoordinator, session)
    }

    // Each branch gives the completer to the target, either by storing it or by posting a task
    // that holds it, and returns a label that CallbackToFutureAdapter uses only to describe the
    // future. Kinds with no branch of their own, such as 1 or 3, fall to the last branch.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                val control = target as CameraControlCore
                // Kinds 0 and 4 both post a CompleterTask onto the control's own executor, with
                // task kinds 0 and 7 respectively.
                control.executor.execute(CompleterTask(0, control, completer))
                "updateSessionConfigAsync"
            }
            // Kinds 2, 5, 8 and 11 only store the completer, so the future stays pending until the
            // target completes it.
            2 -> {
                (target as ResultWaiter).completer = completer
                "waitFor3AResult"
            }
            4 -> {
                val control = target as CaptureOptionsControl
                control.executor.execute(CompleterTask(7, control, completer))
                "addCaptureRequestOptions"
            }
            5 -> {
                (target as CaptureTracker).completer = completer
                "CaptureCompleteFuture"
            }
            6 -> {
                val observable = target as androidx.camera.core.impl.f1_2
                // The task runs on the main-thread executor, and the label records the attach
                // time; an uptimeMillis of 48210 gives the observable's text followed by
                // [fetch@48210].
                CameraExecutors.mainThreadExecutor().execute(PairTask(21, observable, completer))
                "$observable [fetch@${SystemClock.uptimeMillis()}]"
            }
            7 -> {
                val surface = target as SurfaceLink.DeferredSurface
                // The label ends with the surface's hashCode, so a surface with hash 1234 yields
                // "SettableFuture hashCode: 1234".
                surface.completer = completer
                "SettableFuture hashCode: " + surface.hashCode()
            }
            8 -> {
                (target as SurfaceOutputHandle).closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
            11 -> {
                val tracker = target as ReleaseTracker
                tracker.releaseCompleter = completer
                "ReadyToReleaseFuture $tracker"
            }
            else -> {
                (target as androidx.camera.view.e).k.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun onFlip(direction: Int, flipState: Boolean) {
        val fragment = target as QrPaymentFragment
        val host = fragment.hostFragment
        val isDialogShowing = host?.activeDialog?.dialog?.isShowing ?: false
        // Nothing changes while the host's active dialog is showing or the QR state is Completed.
        // A missing host counts as no dialog, and the setFlipped call that follows is then
        // skipped.
        if (!isDialogShowing && fragment.viewModel.qrState.value != QrState.Completed) {
            PayWayApp.instance.flipDirection = direction
            fragment.isFlipped = flipState
            fragment.hostFragment?.setFlipped(flipState)
            if (flipState) {
                fragment.rotateContent(-180.0f)
            } else {
                fragment.rotateContent(0.0f)
            }
            fragment.flipEvents.emit(Unit)
            // Button visibility follows the flip state and isStaticQr. Unflipped with a dynamic QR
            // shows check-status and scan-offline, unflipped with a static QR shows only the
            // static scan button, and flipped hides all three.
            fragment.binding.buttonCheckStatus.visibility =
                if (!flipState && !fragment.offlineSettings.isStaticQr) View.VISIBLE else View.GONE
            fragment.binding.buttonScanOffline.visibility =
                if (!flipState && !fragment.offlineSettings.isStaticQr) View.VISIBLE else View.GONE
            fragment.binding.buttonScanOfflineStaticQr.visibility =
                if (!flipState && fragment.offlineSettings.isStaticQr) View.VISIBLE else View.GONE
        }
    }

    override fun onRefresh() {
        val fragment = target as RefreshableListFragment
        // The swipe indicator is cleared before reload is called, so stopping it does not depend
        // on what reload does.
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        fragment.reload()
    }

    // The entered code is passed as the last argument to whichever repository call the kind
    // selects. Each call then goes through executeWith with four handler objects built on the view
    // model, plus the view model's disposables.
    override fun onCodeEntered(code: String) {
        when (kind) {
            25 -> {
                val fragment = target as AddCashierFragment
                val viewModel = fragment.viewModel
                val businessId = fragment.businessProfileSummary.businessId ?: ""
                val linkedOutletIds = fragment.binding.linkedOutletsView.linkedOutletIds
                val firstName = fragment.binding.editTextFirstName.inputText()
                val lastName = fragment.binding.editTextLastName.inputText()
                val idCard = fragment.binding.editTextOutletIdCard.inputText()
                val phoneNumber = fragment.binding.editTextCashierPhone.phoneDigits()
                // The digits are prefixed with 855, so input 12345678 is sent as 85512345678.
                val phone = "855" + phoneNumber
                val allowRefund = fragment.viewModel.allowRefund
                val cashierProfile = fragment.viewModel.cashierProfile
                viewModel.cashierRepository.createCashier(
                    businessId, linkedOutletIds, firstName, lastName, idCard, phone, allowRefund, cashierProfile, code
                ).executeWith(
                    ShowLoadingOnCashier(viewModel), ResetStateOnCashier(viewModel),
                    ForwardOutletToState(viewModel), HandleCashierError(viewModel), viewModel.disposables
                )
            }
            28 -> {
                val fragment = target as CashierDetailFragment
                val viewModel = fragment.viewModel
                val cashier = viewModel.cashier
                // With no cashier loaded, the entered code is dropped and no request is made.
                if (cashier != null) {
                    viewModel.cashierRepository.updateCashier(
                        cashier.cashierId, cashier.firstName, cashier.lastName, cashier.idCard,
                        cashier.phone, cashier.outletIds, cashier.allowRefund, code
                    ).executeWith(
                        ShowLoadingOnCashierUpdate(viewModel), ResetStateOnCashierUpdate(viewModel),
                        ForwardCashierUpdate(viewModel), HandleCashierUpdateError(viewModel), viewModel.disposables
                    )
                }
            }
            else -> {
                val fragment = target as AddOutletFragment
                val viewModel = fragment.viewModel
                val businessId = fragment.businessProfileSummary.businessId ?: ""
                val outletName = fragment.binding.textInputOutletName.layoutText()
                val outletAddress = fragment.binding.textInputOutletAddress.layoutText()
                val outletCity = fragment.binding.textInputOutletCity.layoutText()
                // The switch becomes "1" or "0", and a missing business ID or ARG_BANNER argument
                // becomes an empty string. Both coordinates are null when no location has been
                // selected.
                val status = if (fragment.binding.switchActive.isChecked) "1" else "0"
                val banner = fragment.arguments?.getString("ARG_BANNER") ?: ""
                val latitude = fragment.selectedLocation?.latitude
                val longitude = fragment.selectedLocation?.longitude
                viewModel.outletRepository.createOutlet(
                    latitude, longitude, businessId, outletName, outletAddress, outletCity, status, banner, code
                ).executeWith(
                    ShowRetryEvent(viewModel), ShowEvent(viewModel), PostSelectedItem(viewModel),
                    ErrorHandler(viewModel), viewModel.disposables
                )
            }
        }
    }

    // The reported failure is passed unchanged to the resolver's reject.
    override fun onFailure(error: Exception) {
        (target as ResultResolver).reject(error)
    }

    // The Boolean from CashierFragment.onToolbarMenuItemClick is returned as it is, and Toolbar
    // treats true as meaning the click was handled.
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return CashierFragment.onToolbarMenuItemClick(target as CashierFragment, item)
    }
}
