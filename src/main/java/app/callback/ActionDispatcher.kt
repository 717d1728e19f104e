/*
 * Routes callbacks from many Android, CameraX, RxJava, Firebase and list-widget interfaces to one
 * target object. Each method casts target to the type that its _id selects, or that the interface
 * alone selects, and then drives that object's view model, adapter, dialog or camera control. The
 * pair (_id, target) is fixed at construction, so one instance serves one purpose, and a
 * mismatched pair fails with ClassCastException only when the callback fires. Row taps flow from
 * accept2 into onSelected or onItemClick, futures flow through attachCompleter into completeWith,
 * and Rx events and subscriptions flow through accept, subscribe and run.
 */
package app.callback

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.camera.core.CameraControl
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.Fragment
import app.ui.BaseActivity
import app.analytics.config.RemoteConfigProvider
import app.cashback.ClearCancelAction
import app.cashback.ItemSelectedLambda
import app.cashback.ResetStateAction
import app.cashback.SelectErrorLambda
import app.cashback.ui.CashbackCooldownDialog
import app.cashback.ui2.CashbackFragment
import app.cashier.outlets.PopupMenuAdapter.PopupItem
import app.event.AppEvent
import app.merchant.model.Outlet2
import com.google.common.util.concurrent.ListenableFuture
import feature.home.viewmodel.HomeViewModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.ErrorStatus
import com.daltabex.payway.feature.contactus.UserFeedbackBottomSheetWrapper
import com.daltabex.payway.feature.home.SwitchBusinessFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletPopupMenu
import com.google.firebase.analytics.FirebaseAnalytics
import event.Event
import app.appwidget.netsales.WidgetAppIntent as FeatureIntent
import history.HistoryFragment
import app.home.actions.HomeEvent
import app.home.actions.NavDrawerController as HomeMenuController
import app.intent.HelpFeedbackIntent
import app.intent.AppNavigationIntent
import app.intent.ManagementIntent
import app.intent.RequestAbaQrIntent
import listeners.PositionCallback
import app.management.ManagementSection
import menu.MenuItem as DrawerMenuItem
import app.lockscreen.MessageListener
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import model.ListItem
import app.merchant.model.BusinessData
import model.Service
import app.merchant.model.Transaction
import model.TransactionItem
import app.elnedor.ChooseOutletDialog
import app.payway.ui.PostErrorDetailLambda
import app.payway.ui.PostIndexedResultLambda
import app.payway.ui.ResetLoadingLambdaE
import app.payway.ui.ShowIdleLambdaE
import app.cashback.ui3.RequestAbaQrFragment
import qr.ToggleOutletStatusCallback
import qr.SetPrimaryOutletCallback
import records.RecordsFragment
import recordsvm.RecordsViewModel
import app.network.ApiResultHandler.execute
import service.ServiceGroupDialog
import app.onboarding.SignInNewUserDialog as SignUpSheet
import state.ViewState
import app.payway.model.QrSticker
import app.analytics.config.AnalyticsLogger
import app.transaction2.DisplayPageArgs
import app.transaction2.TransactionDetailsBottomSheet
import transaction.TransactionsFragment
import viewmodel.HistoryViewModel
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * _id picks the branch inside each multi-purpose method and target is the object acted on; neither
 * changes after construction, and methods that ignore _id cast target directly.
 */
class ActionDispatcher(val _id: Int, val target: Any) : CallbackToFutureAdapter.Resolver<Any?>,
    InputConnectionCompat.OnCommitContentListener, Consumer<Any?>,
    Action, ObservableOnSubscribe<Any?>, PositionCallback<Any?>, UserFeedbackBottomSheetWrapper.FeedbackListener,
    SwipeRefreshLayout.OnRefreshListener, SignUpSheet.NewUserListener, CashbackCooldownDialog.CooldownListener, MessageListener,
    OutletPopupMenu.Listener, MerchantManagementFragment.FragmentHost {

    /** 26 reports the entered sticker quantity; the other ids report a tapped row. */
    override fun accept2(position: Int, v: Any?) {
        if (_id == 26) onSelected(v) else onItemClick(position, v)
    }

    /**
     * Handles a chosen value: id 26 writes a sticker quantity into the QR request list, and any
     * other id forwards a transaction detail's value to the history view model.
     */
    fun onSelected(item: Any?) {
        when (_id) {
            26 -> {
                val fragment = target as RequestAbaQrFragment
                val sticker = item as QrSticker
                val adapter = fragment.adapter
                val position = sticker.position
                // With position -1 no row is touched but updateSubmitState still runs; otherwise,
                // e.g. position 2 with quantity 5, currentList[2].quantity becomes 5 and only row
                // 2 is rebound.
                if (position != -1) {
                    // The list item is changed in place rather than by submitting a new list, so
                    // notifyItemChanged is what makes the new quantity visible.
                    adapter.currentList[position].quantity = sticker.quantity
                    adapter.notifyItemChanged(position)
                }
                fragment.updateSubmitState()
            }

            else -> {
                val fragment = target as HistoryFragment
                val detail = item as Transaction.Detail
                (fragment.requireViewModel() as HistoryViewModel).onDetailSelected(detail.value)
            }
        }
    }

    /**
     * As an Rx Consumer, id 12 maps app-wide Event subtypes on a BaseActivity to dialogs, alerts
     * or navigation; any other id expects AppEvent.UserAccountUpdated and republishes its account
     * into the home view model state.
     */
    override fun accept(t: Any?) {
        when (_id) {
            12 -> {
                val activity = target as BaseActivity
                // Event types not listed here fall through the when with no action.
                when (t) {
                    is Event.StatusError -> {
                        // A null status still shows the error dialog, with both message and code
                        // null.
                        val status: ErrorStatus? = t.status
                        activity.showErrorDialog(status?.message, status?.errorCodeDisplay())
                    }
                    is Event.Unauthorized -> activity.handleUnauthorized()
                    is Event.Alert -> activity.showAlert(t)
                    is Event.Maintenance -> activity.showMaintenance()
                    is Event.ErrorMessage -> activity.showErrorDialog(t.message, t.code)
                    is Event.SessionExpired -> {
                        // Session expiry navigates only while the activity is in the foreground;
                        // otherwise the event is dropped.
                        if (activity.isForeground) {
                            val loginIntent = AppNavigationIntent(activity, true)
                            loginIntent.markSessionExpired(true)
                            // Assigning flags replaces any flags the intent already had; CLEAR_TOP
                            // removes activities above an existing instance of the target.
                            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity.startActivity(loginIntent)
                        }
                    }
                    is Event.FloatingError -> activity.showFloatingError(t)
                    is Event.Message -> activity.showErrorDialog(t.message, t.code)
                }
            }

            else -> {
                val viewModel = target as HomeViewModel
                // Any other event type reaching this branch throws ClassCastException here.
                val accountUpdated = t as AppEvent.UserAccountUpdated
                viewModel.stateLiveData.setValue(HomeEvent.UserAccountUpdatedEvent(accountUpdated.account))
            }
        }
    }

    /**
     * Reads a static camera characteristic through camera2 interop; target must be a
     * Camera2CameraInfo whatever _id is.
     */
    fun <T> getCameraCharacteristic(key: CameraCharacteristics.Key<T>): T? {
        return (target as Camera2CameraInfo).getCameraCharacteristic(key)
    }

    /**
     * Row taps by id: 15 picks an outlet, 17 handles a drawer menu entry, 18 picks a business
     * profile, 19 picks a service, and any other id opens transaction details at the tapped
     * position.
     */
    override fun onItemClick(position: Int, item: Any?) {
        when (_id) {
            15 -> {
                val dialog = target as ChooseOutletDialog
                val outletItem = item as BusinessData
                val listener = dialog.listener
                if (listener != null) {
                    listener.onOutletSelected(dialog.adapter, outletItem)
                }
                // The dialog is dismissed whether or not a listener is set.
                dialog.dismiss()
            }

            17 -> {
                val controller = target as HomeMenuController
                val menuItem = item as DrawerMenuItem
                val view = controller.navMenuView
                val id = menuItem.itemId
                val fragment = controller.fragment
                when (id) {
                    R.id.menu_analytics -> {
                        val context = fragment.requireContext()
                        fragment.startActivity(FeatureIntent(context, 3, 0))
                    }

                    R.id.menu_download_report -> {
                        val context = view.context
                        context.startActivity(AppNavigationIntent(context, 2, 0))
                    }

                    R.id.menu_help_feedback -> {
                        val context = view.context
                        val analytics: FirebaseAnalytics? = AnalyticsLogger.instance.firebaseAnalytics
                        analytics?.logEvent("menu_contact_us", null)
                        context.startActivity(HelpFeedbackIntent(context))
                    }

                    R.id.menu_invite_friends -> {
                        val context: Context? = view.context
                        if (context != null) {
                            context.startActivity(AppNavigationIntent(context, 3, 0))
                        }
                    }

                    R.id.menu_request_aba_qr -> {
                        val merchant = fragment.account.merchant
                        val context = fragment.requireContext()
                        val businessProfile = merchant.toProfileData()
                        fragment.startActivity(RequestAbaQrIntent(context, businessProfile))
                    }

                    R.id.menu_services -> {
                        PayWayApp.prepareServices()
                        val context = fragment.requireContext()
                        fragment.startActivity(FeatureIntent(context, 5, 0))
                    }

                    // Settings reuses the click handling of app.ui.ClickDispatcher with id 10 on
                    // the same controller instead of building an intent here.
                    R.id.menu_settings -> app.ui.ClickDispatcher(10, controller).onClick(view)

                    R.id.menu_sign_out -> controller.replaceDrawerContent()

                    else -> {
                        val context: Context = view.context
                        // Only the manage-business and transaction-history ids reach this branch;
                        // any other id throws IllegalArgumentException. The section is put into a
                        // ManagementIntent, read back from its SCREEN extra (MANAGE_OUTLET if
                        // absent or of another type), and a fresh intent for that section is
                        // started.
                        val requested: ManagementSection = if (id != R.id.menu_manage_business) {
                            if (id != R.id.menu_transaction_history) {
                                throw IllegalArgumentException("Invalid id $id")
                            }
                            ManagementSection.TRANSACTION_HISTORY
                        } else {
                            ManagementSection.MANAGE_OUTLET
                        }
                        val serializableExtra: Serializable? =
                            ManagementIntent(context, requested).getSerializableExtra("SCREEN")
                        val screen = serializableExtra as? ManagementSection ?: ManagementSection.MANAGE_OUTLET
                        context.startActivity(ManagementIntent(context, screen))
                    }
                }
                // The drawer closes 300 ms later after every handled item, sign-out included; a
                // thrown IllegalArgumentException skips this.
                view.postDelayed({ controller.closeDrawerIfOpen() }, 300L)
            }

            18 -> {
                val dialog = target as SwitchBusinessFragment
                val businessProfile = item as BusinessProfileSummary
                // Tapping the current default profile just closes the sheet. For other profiles
                // the ENABLE_SET_DEFAULT_BUSINESS_PROFILE argument chooses between an async
                // repository call whose result is posted with the row position and an immediate
                // local selection.
                if (!businessProfile.isDefault) {
                    if (dialog.requireArguments().getBoolean("ENABLE_SET_DEFAULT_BUSINESS_PROFILE")) {
                        val profileId = businessProfile.businessProfileId ?: ""
                        val viewModel = dialog.viewModel
                        // execute wires the repository call to the view model's idle, loading,
                        // result and error lambdas and tracks the subscription in
                        // viewModel.disposables; the sheet stays open on this path.
                        execute(
                            viewModel.repository.changePin(profileId),
                            ShowIdleLambdaE(viewModel),
                            ResetLoadingLambdaE(viewModel),
                            PostIndexedResultLambda(viewModel, position),
                            PostErrorDetailLambda(viewModel),
                            viewModel.disposables
                        )
                    } else {
                        // The row position is stored on the profile before the listener sees it,
                        // then the row is highlighted and the sheet closed.
                        businessProfile.position = position
                        dialog.listener?.onBusinessSelected(businessProfile)
                        dialog.adapter.selectItem(position)
                        dialog.dismissSheet()
                    }
                } else {
                    dialog.dismissSheet()
                }
            }

            19 -> {
                val dialog = target as ServiceGroupDialog
                val listItem = item as ListItem
                // The row's data must be a Service; unlike ids 15 and 18 the dialog is not closed
                // here.
                dialog.listener?.onServiceSelected(listItem.data as Service, position)
            }

            else -> {
                val fragment = target as TransactionsFragment
                // Before the sheet opens the view model list is rebuilt from
                // fragment.transactions: an empty list sets an Empty state, otherwise the state is
                // cleared and each transaction is wrapped in a TransactionItem with both other
                // arguments null.
                fragment.prepareDetails()
                val viewModel = fragment.viewModel
                val list = fragment.transactions
                val emptyState = viewModel.emptyState
                if (list.isEmpty()) {
                    emptyState.setValue(ViewState.Empty(null))
                } else {
                    emptyState.setValue(null)
                    val items = viewModel.items
                    // Presized to list.size; toList() publishes a separate read-only copy rather
                    // than this mutable buffer.
                    val mapped = ArrayList<TransactionItem>(list.size)
                    for (transaction in list) {
                        mapped.add(TransactionItem(transaction, null, null))
                    }
                    items.setValue(mapped.toList())
                }
                val existing: Fragment? =
                    fragment.childFragmentManager.findFragmentByTag("TransactionDetailsBottomSheetDialog")
                // Only one details sheet is shown at a time
                if ((existing as? TransactionDetailsBottomSheet) == null) {
                    val detailsDialog = TransactionDetailsBottomSheet()
                    // The sheet opens at the tapped row, e.g. row 4 passes DisplayPageArgs(4,
                    // true).
                    detailsDialog.setArgs(DisplayPageArgs(position, true))
                    detailsDialog.show(fragment.childFragmentManager, "TransactionDetailsBottomSheetDialog")
                }
            }
        }
    }

    /**
     * Popup choices for an outlet row; item ids other than 1 to 4 do nothing.
     */
    override fun onItemSelected(position: Int, outlet: Outlet2, item: PopupItem) {
        val uConf = target as OutletListFragment
        when (item.id) {
            // Popup ids 1 (receive) and 2 (stop) both toggle the owner notifications; the requested
            // state is the inverse of the current one and goes through the PIN dialog.
            1, 2 -> {
                // E.g. an outlet with owner notifications enabled yields status false; the
                // callback carries position, outlet and that status to apply the change after the
                // PIN.
                val status = !outlet.isEnabledOwnerNotification()
                uConf.pinDialogController.showOutletReceivingDialog(
                    status, outlet.outletName, ToggleOutletStatusCallback(uConf, position, outlet, status)
                )
            }
            3 -> {
                // Setting the primary outlet is likewise confirmed with the PIN.
                uConf.pinDialogController.showConfirmPrimaryOutletDialog(
                    outlet.outletName, SetPrimaryOutletCallback(uConf, outlet)
                )
            }
            4 -> {
                // The outlet summary carries the row position into the QR request screen along
                // with the current business profile.
                val detail = outlet.toSummary()
                detail.position = position
                val context = uConf.requireContext()
                uConf.startActivity(RequestAbaQrIntent(context, uConf.businessProfileSummary, detail))
            }
        }
    }

    /**
     * Resolver for CallbackToFutureAdapter: each id either bridges a camera ListenableFuture into
     * the completer or hands the completer to a target Consumer that completes it later. The
     * returned string only labels the future in its toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (_id) {
            0 -> {
                // Single AE precapture trigger request through the camera2 interop control; an
                // inactive camera fails the returned future with OperationCanceledException, and
                // the completer with it.
                val control = target as Camera2CameraControl
                val options = CaptureRequestOptions.Builder()
                    .setCaptureRequestOption(
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START
                    )
                    .build()
                completeWith(control.addCaptureRequestOptions(options), completer)
                "AePreCapture"
            }

            1 -> {
                // Any failure or cancellation of enableTorch's future reaches the completer
                // through completeWith.
                completeWith((target as CameraControl).enableTorch(true), completer)
                "TorchOn"
            }

            3 -> {
                // Ids 3, 5, 6, 8 and the default branch all hand the completer to a target
                // Consumer and differ only in the label; that consumer is then responsible for
                // completing it.
                val request = target as androidx.core.util.Consumer<CallbackToFutureAdapter.Completer<Any?>>
                request.accept(completer)
                "WaitForRepeatingRequestStart[$request]"
            }

            4 -> {
                completeWith((target as Camera2CameraControl).clearCaptureRequestOptions(), completer)
                "clearCaptureRequestOptions"
            }

            5 -> {
                (target as androidx.core.util.Consumer<CallbackToFutureAdapter.Completer<Any?>>).accept(completer)
                "RequestCompleteFuture"
            }

            6 -> {
                val surface = target as androidx.core.util.Consumer<CallbackToFutureAdapter.Completer<Any?>>
                // The target keeps the completer under its own lock.
                surface.accept(completer)
                "DeferrableSurface-termination($surface)"
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val future = target as ListenableFuture<Any?>
                // Cancelling the returned future does not cancel the source.
                completeWith(future, completer)
                "nonCancellationPropagating[$future]"
            }

            8 -> {
                val released = target as androidx.core.util.Consumer<CallbackToFutureAdapter.Completer<Any?>>
                released.accept(completer)
                "ReleasedFuture $released"
            }

            else -> {
                (target as androidx.core.util.Consumer<CallbackToFutureAdapter.Completer<Any?>>).accept(completer)
                "fetchData"
            }
        }
    }

    /** Passes the future's outcome (value, failure or cancellation) on to the completer. */
    private fun completeWith(future: ListenableFuture<*>, completer: CallbackToFutureAdapter.Completer<Any?>) {
        // Runnable::run runs the listener directly on the thread that completes the future, or at
        // once if it is already done.
        future.addListener({
            try {
                // get() does not block here, because the listener fires only after completion.
                completer.set(future.get())
            } catch (e: ExecutionException) {
                // The ExecutionException wrapper is removed so the completer sees the original
                // failure; e itself is used only when it has no cause.
                completer.setException(e.cause ?: e)
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (e: InterruptedException) {
                completer.setException(e)
            }
        }, Runnable::run)
    }

    /**
     * Runs once per subscription, so each subscriber starts its own fetch-then-activate chain.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val manager = target as RemoteConfigProvider
        val remoteConfig = manager.lazyConfig.value
        // fetch() uses the stored minimum fetch interval, falling back to the library default
        // when none is saved; fetched values are then activated.
        remoteConfig.fetch()
            .onSuccessTask { remoteConfig.activate() }
            .addOnSuccessListener { activated ->
                emitter.onNext(activated)
                emitter.onComplete()
            }
            .addOnFailureListener { emitter.tryOnError(it) }
    }

    /**
     * Hands IME-committed content to the view's receive-content pipeline, first taking the read
     * permission the IME granted.
     */
    override fun onCommitContent(inputContentInfoCompat: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var parcelableExtra = opts
        // Read permission is requested when the IME asks for it (API 25+)
        if (sdkInt >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // The permission must be held before the content URI is read; if the request fails
                // the commit is refused by returning false.
                inputContentInfoCompat.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The platform InputContentInfo goes under the androidx extra key in a new or copied
            // Bundle, so the caller's opts is never modified.
            val info = inputContentInfoCompat.unwrap() as InputContentInfo
            parcelableExtra = if (parcelableExtra == null) Bundle()
            else Bundle(parcelableExtra)
            parcelableExtra.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(inputContentInfoCompat.description, ClipData.Item(inputContentInfoCompat.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfoCompat.linkUri)
            .setExtras(parcelableExtra)
            .build()
        // performReceiveContent returns whatever the view left unconsumed, so true is reported
        // only when nothing remains.
        return ViewCompat.performReceiveContent(view, payload) == null
    }

    /**
     * The spinner is stopped at once, the adapter reset, and false is emitted on the view model's
     * refreshEvents.
     */
    override fun onRefresh() {
        val fragment = target as RecordsFragment
        fragment.binding.swipeRefreshLayout.setRefreshing(false)
        fragment.adapter.reset()
        (fragment.requireViewModel() as RecordsViewModel).refreshEvents.onNext(false)
    }

    /**
     * The received message is used as the PIN for the cashback setup fetch; state, cancellation,
     * result and error go to the view model through the four lambdas, with the subscription kept
     * in viewModel.disposables.
     */
    override fun onMessage(message: String) {
        val pin = message
        val fragment = target as OutletCashbackSetupFragment
        val viewModel = fragment.viewModel
        val setupParam = fragment.cashbackSetupParam
        execute(
            viewModel.repository.fetchByType(pin, setupParam),
            ResetStateAction(viewModel),
            ClearCancelAction(viewModel),
            ItemSelectedLambda(viewModel),
            SelectErrorLambda(viewModel),
            viewModel.disposables
        )
    }

    /** As a cooldown listener the target is the cashback list, which reloads once the cooldown ends. */
    override fun onCooldownEnded() {
        (target as CashbackFragment).onRetry()
    }

    /**
     * As an Rx Action the target is a no-argument function invoked for its side effect; its return
     * value is discarded.
     */
    override fun run() {
        val doFinally = target as () -> Any?
        doFinally.invoke()
    }
}
