package app.callback

import account.AccountViewModel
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
import androidx.camera.core.impl.DeferrableSurface
import androidx.fragment.app.Fragment
import app.ui.BaseActivity
import cashback.CashbackSetupError
import cashback.CashbackSetupFinish
import cashback.CashbackSetupStart
import cashback.CashbackSetupSuccess
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.ErrorStatus
import com.daltabex.payway.feature.contactus.UserFeedbackBottomSheetWrapper
import com.daltabex.payway.feature.home.BusinessProfileDialog
import com.daltabex.payway.feature.management.outlet.fragment.CashbackSetupFragment
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletPopupMenu
import com.google.firebase.analytics.FirebaseAnalytics
import cooldown.CooldownTimer
import event.Event
import feature.FeatureIntent
import history.HistoryFragment
import app.home.actions.HomeEvent
import home.HomeMenuController
import intent.ContactUsIntent
import intent.LoginIntent
import app.intent.ManagementIntent
import intent.MenuIntent
import app.intent.RequestAbaQrIntent
import listener.ObjectConsumer
import listeners.PositionCallback
import management.Screen
import menu.DrawerMenuItem
import app.lockscreen.MessageListener
import model.BusinessProfileResult
import model.ListItem
import model.Outlet
import model.OutletItem
import model.Service
import app.merchant.model.Transaction
import model.TransactionItem
import app.elnedor.ChooseOutletDialog
import popup.OutletPopupAdapter
import profile.SetDefaultProfileError
import profile.SetDefaultProfileFinish
import profile.SetDefaultProfileStart
import profile.SetDefaultProfileSuccess
import app.cashback.ui3.RequestAbaQrFragment
import qr.ToggleOutletStatusCallback
import qr.ToggleOutletVisibilityCallback
import records.RecordsFragment
import recordsvm.RecordsViewModel
import app.network.ApiResultHandler.execute
import service.ServiceGroupDialog
import app.onboarding.SignInNewUserDialog as SignUpSheet
import state.ViewState
import app.payway.model.QrSticker
import app.analytics.config.AnalyticsLogger
import tracking.FetchFailureListener
import tracking.RemoteConfigManager
import transaction.TransactionDetailsArgs
import transaction.TransactionDetailsBottomSheetDialog
import transaction.TransactionsFragment
import viewmodel.HistoryViewModel
import java.io.Serializable
import java.util.Collections

/**
 * One instance serves many callback interfaces; `_id` picks the branch and `target` is cast to
 * that branch's type, so a mismatched id/target pair throws ClassCastException on first use.
 */
class ActionDispatcher(val _id: Int, val target: Any) : e1.b_2.c_2<Any?>,
    v.c_2, e2.e, hk.c_2<Any?>,
    hk.a_2, ek.s_2<Any?>, PositionCallback, UserFeedbackBottomSheetWrapper.FeedbackListener,
    f3.e.f_2, SignUpSheet.NewUserListener, CooldownTimer.CooldownListener, MessageListener,
    OutletPopupMenu.OutletMenuListener, ObjectConsumer, MerchantManagementFragment.FragmentHost {

    override fun onSelected(item: Any?) {
        when (_id) {
            26 -> {
                val fragment = target as RequestAbaQrFragment
                val sticker = item as QrSticker
                val adapter = fragment.adapter
                val position = sticker.position
                // A position of -1 means the sticker is not in the adapter, so no row is updated,
                // but input is still revalidated.
                if (position != -1) {
                    adapter.stickers[position].quantity = sticker.quantity
                    adapter.notifyItemChanged(position)
                }
                fragment.validateInput()
            }

            else -> {
                val fragment = target as HistoryFragment
                val detail = item as Transaction.Detail
                (fragment.requireViewModel() as HistoryViewModel).onDetailSelected(detail.value)
            }
        }
    }

    override fun accept(t: Any?) {
        when (_id) {
            12 -> {
                val activity = target as BaseActivity<*>
                // Event types not listed here are ignored.
                when (t) {
                    is Event.StatusError -> {
                        val status: ErrorStatus? = t.status
                        activity.showErrorDialog(status?.message, status?.errorCodeDisplay())
                    }
                    is Event.Unauthorized -> activity.handleUnauthorized()
                    is Event.Alert -> activity.showAlert(t)
                    is Event.Maintenance -> activity.showMaintenance()
                    is Event.ErrorMessage -> activity.showErrorDialog(t.message, t.code)
                    is Event.SessionExpired -> {
                        // A SessionExpired event is dropped when the activity is not in the
                        // foreground; nothing queues it for later.
                        if (activity.isForeground()) {
                            val loginIntent = LoginIntent(activity, true)
                            loginIntent.markSessionExpired(true)
                            // CLEAR_TOP reuses a login activity already in the task and finishes
                            // everything above it, instead of stacking a second one.
                            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity.startActivity(loginIntent)
                        }
                    }
                    is Event.FloatingError -> activity.showFloatingError(t)
                    is Event.Message -> activity.showErrorDialog(t.message, t.code)
                }
            }

            else -> {
                val viewModel = target as AccountViewModel
                val accountUpdated = t as Event.UserAccountUpdated
                viewModel.state.j(HomeEvent.AccountUpdated(accountUpdated.account))
            }
        }
    }

    override fun <T> b(key: CameraCharacteristics.Key<T>): T? {
        return (target as s.r_2).a(key)
    }

    override fun onItemClick(position: Int, item: Any?) {
        when (_id) {
            15 -> {
                val dialog = target as ChooseOutletDialog
                val outletItem = item as OutletItem
                val listener = dialog.listener
                if (listener != null) {
                    listener.onOutletSelected(dialog.adapter, outletItem)
                }
                // The dialog closes even when no listener is attached.
                dialog.dismissDialog()
            }

            17 -> {
                val controller = target as HomeMenuController
                val menuItem = item as DrawerMenuItem
                val view = controller.view
                val id = menuItem.id
                val fragment = controller.fragment
                when (id) {
                    R.id.menu_analytics -> {
                        val context = fragment.requireContext()
                        fragment.startActivity(FeatureIntent(context, 3, 0))
                    }

                    R.id.menu_download_report -> {
                        val context = view.context
                        context.startActivity(MenuIntent(context, 2, 0))
                    }

                    R.id.menu_help_feedback -> {
                        val context = view.context
                        val analytics: FirebaseAnalytics? = AnalyticsLogger.instance.firebaseAnalytics
                        analytics?.logEvent("menu_contact_us", null)
                        context.startActivity(ContactUsIntent(context))
                    }

                    R.id.menu_invite_friends -> {
                        val context: Context? = view.context
                        if (context != null) {
                            context.startActivity(MenuIntent(context, 3, 0))
                        }
                    }

                    R.id.menu_request_aba_qr -> {
                        val merchant = fragment.account.merchant()
                        val context = fragment.requireContext()
                        val businessProfile = merchant.defaultBusinessProfile()
                        fragment.startActivity(RequestAbaQrIntent(context, businessProfile))
                    }

                    R.id.menu_services -> {
                        PayWayApp.prepareServices()
                        val context = fragment.requireContext()
                        fragment.startActivity(FeatureIntent(context, 5, 0))
                    }

                    R.id.menu_settings -> controller.binding.settingsItem.root.performClick()

                    R.id.menu_sign_out -> controller.signOut()

                    else -> {
                        val context: Context = view.context
                        // Only the manage-business and transaction-history ids reach this point
                        // legitimately; any other unhandled menu id throws
                        // IllegalArgumentException instead of doing nothing.
                        val requested: Screen = if (id != R.id.menu_manage_business) {
                            if (id != R.id.menu_transaction_history) {
                                throw IllegalArgumentException("Invalid id $id")
                            }
                            Screen.TRANSACTION_HISTORY
                        } else {
                            Screen.MANAGE_OUTLET
                        }
                        // The intent is built once just to read back its "SCREEN" extra; if that
                        // extra is missing or not a Screen, MANAGE_OUTLET is used.
                        val serializableExtra: Serializable? =
                            ManagementIntent(context, requested).getSerializableExtra("SCREEN")
                        val screen = serializableExtra as? Screen ?: Screen.MANAGE_OUTLET
                        context.startActivity(ManagementIntent(context, screen))
                    }
                }
                // Posted 300 ms later for every menu id whose branch does not throw, including
                // sign-out and settings.
                view.postDelayed(androidx.activity.h_2(20, controller), 300L)
            }

            18 -> {
                val dialog = target as BusinessProfileDialog
                val businessProfile = item as BusinessProfileResult.BusinessProfile
                if (!businessProfile.isDefault) {
                    // With this argument set, tapping a non-default profile changes the default
                    // through the repository and reports the position on success; without it the
                    // choice is only applied locally.
                    if (dialog.requireArguments().getBoolean("ENABLE_SET_DEFAULT_BUSINESS_PROFILE")) {
                        val profileId = businessProfile.id ?: ""
                        val viewModel = dialog.viewModel
                        execute(
                            viewModel.repository.setDefaultBusinessProfile(profileId),
                            SetDefaultProfileStart(viewModel),
                            SetDefaultProfileFinish(viewModel),
                            SetDefaultProfileSuccess(viewModel, position),
                            SetDefaultProfileError(viewModel),
                            viewModel.disposables
                        )
                    } else {
                        // The position is stored on the profile before the listener runs, so the
                        // receiver can read it.
                        businessProfile.position = position
                        dialog.listener?.onBusinessProfileSelected(businessProfile)
                        dialog.adapter.setSelected(position)
                        dialog.dismissDialog()
                    }
                } else {
                    // Tapping the current default profile only closes the dialog.
                    dialog.dismissDialog()
                }
            }

            19 -> {
                val dialog = target as ServiceGroupDialog
                val listItem = item as ListItem
                dialog.listener?.onServiceSelected(listItem.data as Service, position)
            }

            else -> {
                val fragment = target as TransactionsFragment
                fragment.prepareDetails()
                val viewModel = fragment.viewModel
                val list = fragment.transactions
                val emptyState = viewModel.emptyState
                // On an empty list only the empty state is set; the item list keeps its previous
                // value.
                if (list.isEmpty()) {
                    emptyState.j(ViewState.Empty(null))
                } else {
                    // Clearing the empty state before publishing items keeps both from showing
                    // together.
                    emptyState.j(null)
                    val items = viewModel.items
                    val mapped = ArrayList<TransactionItem>(dl.r_2.k(list))
                    for (transaction in list) {
                        mapped.add(TransactionItem(transaction, null, null))
                    }
                    items.j(dl.a0_2.V(mapped))
                }
                val existing: Fragment? =
                    fragment.childFragmentManager.findFragmentByTag("TransactionDetailsBottomSheetDialog")
                // Only one details sheet is shown at a time
                if ((existing as? TransactionDetailsBottomSheetDialog) == null) {
                    val detailsDialog = TransactionDetailsBottomSheetDialog()
                    detailsDialog.applyArgs(TransactionDetailsArgs(position, true))
                    detailsDialog.show(fragment.childFragmentManager, "TransactionDetailsBottomSheetDialog")
                }
            }
        }
    }

    override fun onPopupItemClick(i: Int, outlet: Outlet, popupItemTag: OutletPopupAdapter.PopupItem) {
        val uConf = target as OutletListFragment
        // Popup ids other than 1 to 4 do nothing.
        when (popupItemTag.id) {
            // Popup ids 1 and 2 both toggle the enabled state; the requested status is the inverse
            // of the current one and goes through the PIN dialog.
            1, 2 -> {
                val status = !outlet.isEnabled()
                uConf.pinDialogController.requestStatusChange(
                    status, outlet.outletId(), ToggleOutletStatusCallback(uConf, i, outlet, status)
                )
            }
            3 -> {
                // Visibility is likewise requested as the inverse of the current hidden flag.
                val status = !outlet.isHidden()
                uConf.pinDialogController.requestVisibilityChange(
                    outlet.outletId(), ToggleOutletVisibilityCallback(uConf, outlet, status)
                )
            }
            4 -> {
                val detail = outlet.toDetail()
                // The outlet's list index travels with the detail into the request screen.
                detail.setIndex(i)
                val context = uConf.requireContext()
                uConf.startActivity(RequestAbaQrIntent(context, uConf.businessProfileSummary, detail))
            }
        }
    }

    /**
     * Each branch hands the completer to its target and returns a label that only describes the
     * pending operation.
     */
    override fun e(completer: e1.b_2.a_2<Any?>): String {
        return when (_id) {
            0 -> {
                val task = target as r.d0_2.a_2
                val focusControl = task.a.h
                // When focus control is inactive, the completer fails with
                // OperationCanceledException and no request is sent; the flag below is set in both
                // cases.
                if (!focusControl.d) {
                    completer.c(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    // Single AE precapture trigger request on the current template
                    val builder = androidx.camera.core.impl.j0_2.a_2()
                    builder.c = focusControl.n
                    builder.f = true
                    val options = androidx.camera.core.impl.i1_2.M()
                    val key: CaptureRequest.Key<Int> = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                    // A value of 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START.
                    options.P(q.a_2.L(key), 1)
                    builder.c(q.a_2(androidx.camera.core.impl.n1_2.L(options)))
                    builder.b(r.t1_2(completer))
                    focusControl.a.v(Collections.singletonList(builder.d()))
                }
                task.b.b = true
                "AePreCapture"
            }

            1 -> {
                (target as r.d0_2.f_2).a.j.a(completer, true)
                "TorchOn"
            }

            3 -> {
                val request = target as v.r_2
                request.d = completer
                "WaitForRepeatingRequestStart[$request]"
            }

            4 -> {
                val control = target as x.b_2
                control.d.execute(r.i_2(9, control, completer))
                "clearCaptureRequestOptions"
            }

            5 -> {
                (target as a0.w_2).f = completer
                "RequestCompleteFuture"
            }

            6 -> {
                val surface = target as DeferrableSurface
                // The completer is stored under the surface's own lock so other code holding that
                // lock sees it consistently.
                synchronized(surface.a) {
                    surface.d = completer
                }
                "DeferrableSurface-termination($surface)"
            }

            7 -> {
                val future = target as qg.a_2
                f0.f_2.g(false, future, completer, e0.a_2.a())
                "nonCancellationPropagating[$future]"
            }

            8 -> {
                val released = target as p0.g0_2
                released.k = completer
                "ReleasedFuture $released"
            }

            else -> {
                val fetchTask = target as v0.s_2.c_2
                fetchTask.`this$0`.h.execute(r.n_2(24, fetchTask, completer))
                "fetchData"
            }
        }
    }

    override fun f(emitter: pk.a_2.a_3<Any?>) {
        val manager = target as RemoteConfigManager
        val remoteConfig = manager.remoteConfig
        val fetchHandler = remoteConfig.f
        val metadata = fetchHandler.g
        // The stored minimum fetch interval is used, falling back to the library default when none
        // is saved.
        val minimumFetchInterval = metadata.a.getLong(
            "minimum_fetch_interval_in_seconds",
            com.google.firebase.remoteconfig.internal.a_2.i
        )
        val cachedConfigs = fetchHandler.e.b()
        cachedConfigs.j(fetchHandler.c, r.g_2(fetchHandler, minimumFetchInterval, 3))
            .s(androidx.activity.e())
            .r(remoteConfig.b, e8.a_2(27, remoteConfig))
            .b(r.u2_2(6, manager, emitter))
            .e(FetchFailureListener(emitter))
    }

    override fun g(inputContentInfoCompat: e2.f_2, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var parcelableExtra = opts
        // Read permission is requested when the IME asks for it (API 25+)
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfoCompat.a.c()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = inputContentInfoCompat.a.e() as InputContentInfo
            // The caller's bundle is copied, not modified, before the content info is added.
            parcelableExtra = if (parcelableExtra == null) Bundle()
            else Bundle(parcelableExtra)
            parcelableExtra.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val contentInfo = inputContentInfoCompat.a
        val clip = ClipData(contentInfo.a(), ClipData.Item(contentInfo.b()))
        val builder: b2.c_2.b_2 = if (sdkInt >= 31) {
            b2.c_2.a_2(clip, 2)
        } else {
            b2.c_2.c_3(clip, 2)
        }
        builder.a(contentInfo.d())
        builder.setExtras(parcelableExtra)
        // True only when the call returns null; any non-null result counts as not handled.
        return b2.d0_2.l(view, builder.build()) == null
    }

    /**
     * Ends a refresh: stops the spinner, resets the adapter and publishes false on the refresh
     * stream, in that order.
     */
    override fun h() {
        val fragment = target as RecordsFragment
        fragment.binding.swipeRefreshLayout.setRefreshing(false)
        fragment.adapter.reset()
        (fragment.requireViewModel() as RecordsViewModel).refreshEvents.b(false)
    }

    override fun onPinEntered(pin: String) {
        // The entered PIN is sent together with the fragment's current setup parameters; start,
        // finish, success and error handlers all report to the same view model.
        val fragment = target as CashbackSetupFragment
        val viewModel = fragment.viewModel
        val setupParam = fragment.cashbackSetupParam
        execute(
            viewModel.repository.setupCashback(pin, setupParam),
            CashbackSetupStart(viewModel),
            CashbackSetupFinish(viewModel),
            CashbackSetupSuccess(viewModel),
            CashbackSetupError(viewModel),
            viewModel.disposables
        )
    }

    /**
     * The target is invoked as a function; its result is discarded.
     */
    override fun run() {
        val doFinally = target as () -> Any?
        doFinally.invoke()
    }
}
