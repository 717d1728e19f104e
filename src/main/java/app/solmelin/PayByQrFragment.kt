/*
 * Shows a payment QR screen that embeds a SolmeLinFragment child. The child is given the OutletQr
 * from this fragment's arguments, and for a dynamic QR the AccountViewModel is seeded and fetches
 * the first QR. The view model's qrState LiveData then drives the screen: the progress view, new
 * QRs pushed into the child, error dialogs, and a paid transaction returned to the caller with
 * RESULT_OK. Two PublishSubjects, each debounced by 500 ms, turn bursts of refresh clicks into one
 * currency reload and bursts of flip events into one snackbar relayout. The accelerometer callback
 * writes the shared uiModeFlags and rotates the child's container.
 */
package app.solmelin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.animation.AnimatorEndCallback
import app.dialog.fragments.MessageDialogFragment
import app.home.actions.LastTransactionState
import app.home.actions.SnackBarHelper
import app.intent.HomeIntent
import app.intent.PayByQrIntent
import app.merchant.model.NotificationPayload
import app.merchant.model.OutletQr
import app.merchant.model.PaymentCategory
import app.network.ApiResultHandler
import app.snackbar.view.SnackbarPresenter
import app.ui.BaseFragment
import app.ui.binding.FooterButtonsBinding
import app.ui.binding.ProgressBinding
import app.ui2.rotateWithOvershoot
import app.ui2.showFragmentToast
import app.util.isNetworkAvailable
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import com.daltabex.payway.feature.home.qr.veltemex.activity.VelteMexActivity
import com.daltabex.payway.util.FlippableSensorAccelerometer
import com.google.android.material.button.MaterialButton
import errors.ErrorType
import feature.home.viewmodel.AccountViewModel
import feature.home.viewmodel.ConditionalEventEmitter
import feature.home.viewmodel.EmitBalanceRefreshLambda
import feature.home.viewmodel.EmitCloseLambda
import feature.home.viewmodel.EmitErrorUnlessRateLimitedLambda
import feature.home.viewmodel.EmitRefreshLambda
import feature.home.viewmodel.NotifyErrorLambda
import feature.home.viewmodel.ReloadHomeLambda
import feature.home.viewmodel.UpdateBalanceLambda
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import permission.CameraPermission
import permission.checkPermission

/**
 * Hosts SolmeLinFragment, rotates it with the device's flip state, and reports the payment
 * outcome to the calling activity through setResult.
 */
class PayByQrFragment : BaseFragment<AccountViewModel>(AccountViewModel::class, R.layout.fragment_pay_by_qr),
    QrSizeAdapterListener {

    /**
     * Assigned at the start of onViewCreated; it is also used by onDestroy and by
     * animateContainer.
     */
    lateinit var binding: FooterButtonsBinding

    /**
     * Last flip state from the accelerometer. It is handed to the child's updateSaveQrState only
     * after a rotation animation ends.
     */
    var flipped = false
    /**
     * Makes the payment result a one-time event. Both the paid-state observer and
     * onItemLongClicked set it before calling setResult, so a second paid emission or a second
     * long click is ignored.
     */
    var paymentHandled = false
    /**
     * Built by onItemClicked while the fragment is resumed, repositioned by the checkStatusTrigger
     * subscriber, and cleared in onDestroy.
     */
    var snackBar: SnackbarPresenter? = null

    /**
     * Emits once per first-button click. The debounce below means only the last click in a 500 ms
     * burst starts a currency reload.
     */
    val refreshTrigger = PublishSubject.create<Unit>()

    /**
     * Emits once per flip change and is debounced in the same way before the snackbar is laid out
     * again.
     */
    val checkStatusTrigger = PublishSubject.create<Unit>()

    /** The embedded SolmeLinFragment, added under its tag in onViewCreated; null before that. */
    val solmeLinFragment: SolmeLinFragment?
        @JvmName("embeddedSolmeLinFragment") get() = childFragmentManager.findFragmentByTag("SolmeLinFragment") as? SolmeLinFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds the same kind of exception that generated view bindings throw, naming the missing
        // view's resource name, so a layout mismatch fails at once.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val buttonCheckStatus =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonCheckStatus)
                ?: throw missingView(R.id.buttonCheckStatus)
        val buttonScanOffline =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonScanOffline)
                ?: throw missingView(R.id.buttonScanOffline)
        val buttonScanOfflineStaticQr =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonScanOfflineStaticQr)
                ?: throw missingView(R.id.buttonScanOfflineStaticQr)
        val fragmentContainer =
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer)
                ?: throw missingView(R.id.fragmentContainer)
        val imgClose =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgClose)
                ?: throw missingView(R.id.imgClose)
        val loading =
            ViewBindings.findChildViewById<View>(view, R.id.loading)
                ?: throw missingView(R.id.loading)
        // The root view is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException here.
        binding =
            FooterButtonsBinding(
                view as ConstraintLayout,
                buttonCheckStatus,
                buttonScanOffline,
                buttonScanOfflineStaticQr,
                fragmentContainer,
                imgClose,
                ProgressBinding.bind(loading),
            )

        // Start in the normal (not flipped) UI mode; 1 marks the flipped view
        PayWayApp.instance.uiModeFlags = 0

        // Flipped writes 1 and turns the container to 180 degrees. Not flipped writes 0 and turns
        // it back to 0.
        FlippableSensorAccelerometer(this) { _, isFlipped ->
            flipped = isFlipped
            PayWayApp.instance.uiModeFlags = if (isFlipped) 1 else 0
            animateContainer(if (isFlipped) 180f else 0f)
            // Queues a snackbar relayout for the new orientation.
            checkStatusTrigger.onNext(Unit)
        }

        // On recreation the child fragment manager restores the child by itself, so adding it
        // again would put a second SolmeLinFragment under the same tag.
        if (savedInstanceState == null) {
            val outletQr = getOutletQr()
            val transaction = childFragmentManager.beginTransaction()
            val fragment = SolmeLinFragment()
            // Either branch leaves the OutletQr under ARG_OUTLET_QR, and a new Bundle is created
            // only when the fragment has none.
            if (fragment.arguments == null) {
                fragment.arguments =
                    Bundle().apply {
                        putParcelable("ARG_OUTLET_QR", outletQr)
                    }
            } else {
                fragment.arguments?.putParcelable("ARG_OUTLET_QR", outletQr)
            }
            transaction.add(R.id.fragmentContainer, fragment, "SolmeLinFragment")
            transaction.commit()

            // A static QR skips both the view model setup and the initial fetch. For a dynamic QR
            // the view model receives dateTime, amount and currency, is reset, and then
            // fetchInitialQr runs in viewModelScope.
            if (!outletQr.isStatic()) {
                val currency = outletQr.currency
                viewModel.dateTime = outletQr.dateTime
                viewModel.amount = outletQr.amount
                viewModel.currency = currency
                viewModel.reset()
                viewModel.viewModelScope.launch {
                    viewModel.fetchInitialQr()
                }
            }
        }

        // A static QR shows only the third button and a dynamic one only the first two. The second
        // and third buttons start the same offline scan.
        binding.firstButton.isVisible = !getOutletQr().isStatic()
        binding.secondButton.isVisible = !getOutletQr().isStatic()
        binding.thirdButton.isVisible = getOutletQr().isStatic()

        // Finishes the activity without setting a result.
        binding.iconView.setOnClickListener { requireActivity().finish() }

        binding.firstButton.setOnClickListener {
            refreshTrigger.onNext(Unit)
        }

        binding.secondButton.setOnClickListener {
            startOfflineScan()
        }

        binding.thirdButton.setOnClickListener {
            startOfflineScan()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.qrState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LastTransactionState.EmptyState -> binding.headerBinding.rootProgressView.show()

                is LastTransactionState.IdleState -> binding.headerBinding.rootProgressView.hide()

                is LastTransactionState.QrGeneratedState -> {
                    val outletQr = state.outletQr
                    val paymentIndex = state.paymentCategoryPosition
                    // The new QR also replaces this fragment's own argument. Later getOutletQr
                    // calls in refresh, onBindItem and onItemLongClicked therefore read the latest
                    // QR, not the one the screen opened with.
                    if (arguments == null) {
                        arguments =
                            Bundle().apply {
                                putParcelable("ARG_OUTLET_QR", outletQr)
                            }
                    } else {
                        arguments?.putParcelable("ARG_OUTLET_QR", outletQr)
                    }
                    // The child receives the QR both as a property and in its arguments, together
                    // with the selected category position. It then redraws the QR image, restarts
                    // its countdown and shows the cashback info.
                    getSolmeLinFragment()?.apply {
                        this.outletQr = outletQr
                        if (arguments == null) {
                            arguments =
                                Bundle().apply {
                                    putParcelable("ARG_OUTLET_QR", outletQr)
                                    putInt("ARG_PAYMENT_CATEGORY_POSITION", paymentIndex)
                                }
                        } else {
                            arguments?.apply {
                                putParcelable("ARG_OUTLET_QR", outletQr)
                                putInt("ARG_PAYMENT_CATEGORY_POSITION", paymentIndex)
                            }
                        }

                        bindQrImage()
                        countdownTimer?.restart()

                        qrView.showCashbackInfo(outletQr)
                    }
                }

                is LastTransactionState.ErrorState -> {
                    // The child's countdown is restarted after an error too, just as it is after a
                    // successful QR.
                    showMessageDialog(content = state.message, errorCode = state.errorCode)
                    getSolmeLinFragment()?.apply {
                        countdownTimer?.restart()
                    }
                }

                is LastTransactionState.LastTransactionPaidState -> {
                    val transaction = state.transaction
                    // A null transaction counts as a plain status refresh, which only shows the
                    // "updated" toast when showToast is set.
                    if (transaction != null) {
                        if (!paymentHandled) {
                            paymentHandled = true

                            val amount = transaction.amount.toString()
                            val tip = transaction.abaPayTipAmount
                            val currency = transaction.currency
                            val orderHash = transaction.id

                            val intent =
                                PayByQrIntent(
                                    PayByQrIntent.QrAction.PAYMENT_SUCCESS,
                                    receivedAmount = amount,
                                    tipAmount = tip,
                                    currency = currency,
                                    transactionId = orderHash,
                                )

                            // The result must be set before finish so the caller receives the
                            // PAYMENT_SUCCESS intent.
                            requireActivity().setResult(Activity.RESULT_OK, intent)
                            requireActivity().finish()
                        }
                    } else if (state.showToast) {
                        showFragmentToast(R.drawable.ic_check_circle, getString(R.string.updated))
                    }
                }
            }
        }

        // debounce emits on RxJava's computation scheduler, so observeOn moves the work back to
        // the main thread. The QR is read when the subscriber fires, so a QR replaced through
        // QrGeneratedState is used.
        refreshTrigger.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val outletQr = getOutletQr()
                viewModel.amount = outletQr.amount
                viewModel.currency = outletQr.currency
                ApiResultHandler.execute(
                    viewModel.qrRepository.observeCurrencies(),
                    EmitRefreshLambda(viewModel),
                    EmitBalanceRefreshLambda(viewModel),
                    ReloadHomeLambda(viewModel),
                    EmitErrorUnlessRateLimitedLambda(viewModel),
                    viewModel.disposables,
                )
            }.also(disposables::add)

        checkStatusTrigger.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Does nothing until onItemClicked has built a snackbar that has a config.
                snackBar?.let { s ->
                    val isFlipView = PayWayApp.instance.uiModeFlags == 1
                    s.config?.let { config ->
                        config.isFlipView = isFlipView
                        val snackBarView = s.snackBarView
                        snackBarView.bind(config, false)
                        // The gravity is left alone while the snackbar is animating. Otherwise,
                        // for example, a flipped snackbar is moved to bottom-center.
                        if (!snackBarView.isAnimating) {
                            // Show at the bottom when flipped, otherwise at the top
                            val gravity =
                                if (snackBarView.isFlipped) {
                                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                } else {
                                    Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                }
                            val params = snackBarView.layoutParams as FrameLayout.LayoutParams
                            params.gravity = gravity
                            snackBarView.layoutParams = params
                        }
                    }
                }
            }.also(disposables::add)

        // Data for an outlet is loaded only when the QR names a non-empty outletId that differs
        // from the client's default outlet. For example, a QR outlet "12" with default "7" calls
        // loadRateHistory("12"), while a null outletId or "7" skips the request.
        val passedOutletId =
            getOutletQr()
                .outletId
        if (!passedOutletId.isNullOrEmpty() &&
            getOutletQr().outletId != viewModel.accountRepository.client?.defaultOutlet?.outletId
        ) {
            val outletId =
                getOutletQr()
                    .outletId
            if (outletId != null) {
                ApiResultHandler.execute(
                    viewModel.qrRepository.loadRateHistory(outletId),
                    EmitRefreshLambda(viewModel),
                    EmitCloseLambda(viewModel),
                    UpdateBalanceLambda(viewModel, 0, ""),
                    NotifyErrorLambda(viewModel),
                    viewModel.disposables,
                )
            }
        }
    }

    /**
     * requireArguments throws IllegalStateException if the fragment has no arguments. The cast to
     * the non-null OutletQr throws if ARG_OUTLET_QR is missing or holds another type.
     */
    fun getOutletQr(): OutletQr {
        val bundleArgs = requireArguments()
        val returnVal = bundleArgs.getParcelable<Parcelable>("ARG_OUTLET_QR") as OutletQr
        return returnVal
    }

    /**
     * The camera permission is requested only when a network is available. Once granted, this
     * activity is replaced by VelteMexActivity.
     */
    fun startOfflineScan() {
        // With no network, a NO_CONNECTION dialog is shown instead of asking for the camera
        // permission.
        if (isNetworkAvailable(requireContext())) {
            requireActivity().checkPermission(
                CameraPermission(),
                CameraPermissionConfigurer(
                    {
                        // The current activity is finished after the scanner starts, so pressing
                        // back there does not return to this screen.
                        startActivity(Intent(requireContext(), VelteMexActivity::class.java))
                        requireActivity().finish()
                    },
                    this,
                ),
            )
        } else {
            showMessageDialog(
                content = ErrorType.NO_CONNECTION.value,
            )
        }
    }

    /**
     * Both keys are always written, so ERROR_CODE is present with a null value when no code is
     * given. The dialog is shown in the child fragment manager under the tag "message_dialog".
     */
    private fun showMessageDialog(
        content: String,
        errorCode: String? = null,
    ) {
        val dialog = MessageDialogFragment()
        if (dialog.arguments == null) {
            dialog.arguments =
                Bundle().apply {
                    putString("content", content)
                    putString("ERROR_CODE", errorCode)
                }
        } else {
            dialog.arguments?.apply {
                putString("content", content)
                putString("ERROR_CODE", errorCode)
            }
        }
        dialog.show(childFragmentManager, "message_dialog")
    }

    /**
     * Called with 180 or 0 degrees. The child learns the flip state only when the animation ends,
     * so it acts on the final orientation.
     */
    fun animateContainer(rotation: Float) {
        binding.fragmentContainer
            .rotateWithOvershoot(rotation)
            .setListener(
                AnimatorEndCallback {
                    getSolmeLinFragment()?.updateSaveQrState(flipped)
                },
            ).start()
    }

    /**
     * Finds the child by the tag used when it was added. Returns null before that commit has run,
     * or if the tag holds another fragment type. The property above needs its JvmName because its
     * default getter would clash with this method on the JVM.
     */
    fun getSolmeLinFragment(): SolmeLinFragment? = childFragmentManager.findFragmentByTag("SolmeLinFragment") as? SolmeLinFragment

    override val screenName: String get() = "PayByQrFragment"
    /**
     * Requests a QR string for the chosen category. useDefaultQr is true when the client has no QR
     * payment method or the category id is "5" or "6". For example, id "3" with a configured
     * method gives false, while id "6" gives true either way. The index and id go to
     * UpdateBalanceLambda.
     */
    override fun onBindItem(
        paymentCategory: PaymentCategory,
        index: Int,
    ) {
        val amount = getOutletQr().amount.toString()
        val qrType = paymentCategory.id
        val qrSetting = viewModel.accountRepository.client?.findQrPaymentMethod()
        val useDefaultQr = qrSetting == null || qrType == "6" || qrType == "5"
        ApiResultHandler.execute(
            viewModel.qrRepository.getQrString(amount, qrType, useDefaultQr),
            ConditionalEventEmitter(useDefaultQr, viewModel),
            EmitCloseLambda(viewModel),
            UpdateBalanceLambda(viewModel, index, qrType),
            NotifyErrorLambda(viewModel),
            viewModel.disposables,
        )
    }

    /**
     * Returns RESET_AMOUNT with every other field null and closes the activity.
     */
    override fun onRefresh() {
        val intent = PayByQrIntent(PayByQrIntent.QrAction.RESET_AMOUNT, null, null, null, null)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * Opens the sticker size sheet over the QR card; the card saves the QR in the chosen size.
     */
    override fun onSaveItem(outletQr: OutletQr) {
        // The sheet is shown in the card's child fragment manager, so nothing happens if the card
        // is not yet attached.
        getSolmeLinFragment()?.let { card ->
            QrSizeOptionFragment().show(card.childFragmentManager, "SaveQrSizeOptionBottomSheetDialog")
        }
    }

    override fun onItemClicked(item: NotificationPayload) {
        // The snackbar is built only while resumed. It starts in the current orientation from
        // uiModeFlags, and tapping its detail finishes the activity.
        if (isResumed) {
            snackBar =
                SnackBarHelper.buildSnackBar(
                    context = requireContext(),
                    payload = item,
                    onDetailClick = { requireActivity().finish() },
                    isFlipView = PayWayApp.instance.uiModeFlags == 1,
                )
        }
    }

    override fun onItemLongClicked(item: NotificationPayload) {
        // Follows the same once-only rule as the paid state. Non-null payload fields override the
        // QR's values: a null amount with a QR amount of 10.5 sends "10.5".
        if (!paymentHandled) {
            paymentHandled = true

            val outletQr = getOutletQr()
            val amount = item.amount ?: outletQr.amount.toString()
            val tip = item.reference
            val currency = item.currency ?: outletQr.currency
            val orderHash = item.transactionId

            val intent =
                PayByQrIntent(
                    PayByQrIntent.QrAction.PAYMENT_SUCCESS,
                    receivedAmount = amount,
                    tipAmount = tip,
                    currency = currency,
                    transactionId = orderHash,
                )

            requireActivity().setResult(
                Activity.RESULT_OK,
                intent,
            )
            requireActivity().finish()
            viewModel.reset()
        }
    }

    /**
     * Always consumes back by starting the home screen. When this activity is not the task root,
     * the intent's flags are replaced with FLAG_ACTIVITY_CLEAR_TOP.
     */
    override fun shouldInterceptBack(): Boolean {
        val context = requireContext()
        val intent = HomeIntent(context, requireActivity().isTaskRoot)
        if (!requireActivity().isTaskRoot) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.reset()
        // Stops any running container rotation before the fragment goes away.
        binding.fragmentContainer.animate().cancel()
        snackBar = null
    }
}
