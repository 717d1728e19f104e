/*
 * Scans QR codes with the camera and checks that each one holds four fields and uses the selected
 * merchant's currency. It then shows the amount in a confirmation bottom sheet. When the user
 * confirms, it asks the view model for the QR details and passes the resulting states to
 * ScannerStateObserver. QrScannerDelegate runs the camera and barcode detection and calls back
 * into this fragment. Dialog confirm actions are set by tag when the dialogs attach. In
 * onViewCreated, binding must be assigned first, then the delegate is set up, then the sheet is
 * created, and the observer is registered last.
 */
package veltemex

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.scanner.qr.VelteMexPaymentConfirmationBottomSheet
import com.daltabex.payway.core.ui.scanner.qr.QrScannerDelegate
import com.google.android.material.textview.MaterialTextView
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.Barcode
import app.ui.BaseFragment
import app.ui.ClickDispatcher
import app.ui.binding.CoordinatorBinding
import app.ui.binding.ProgressBinding
import app.binding.ButtonsSheetBinding
import app.binding.QrScanBinding
import app.scanner.ClickActionListener
import app.scanner.LayoutSizeListener
import app.scanner.PreviewLayoutListener
import app.transactions.viewmodel.TransactionsViewModel
import app.dialog.fragments.MessageDialogFragment
import app.intent.HomeIntent
import app.ui2.fadeIn
import app.ui3.SuperscriptShiftSpan
import app.util.currencySymbol
import app.util.normalizeAmount
import app.currency.CurrencyType

class VelteMexScannerFragment :
    BaseFragment<TransactionsViewModel>(TransactionsViewModel::class, R.layout.fragment_offline_qr), QrScannerDelegate.Callbacks,
    VelteMexPaymentConfirmationBottomSheet.Listener {

    /**
     * Assigned in onViewCreated before super is called. It is internal because
     * ScannerStateObserver reads the progress view from it.
     */
    internal lateinit var binding: CoordinatorBinding
    internal lateinit var offlineBottomSheet: VelteMexPaymentConfirmationBottomSheet

    /**
     * Read from the session the first time it is used and cached after that. Later changes to the
     * session merchant are not seen.
     */
    private val selectedAccount by lazy { session.state?.merchant }
    private lateinit var scannerDelegate: QrScannerDelegate

    /**
     * Reads binding.rootView, so binding must be assigned first. The inflated view is attached
     * to that container before any lookup.
     */
    override fun getBinding(): QrScanBinding {
        val inflater = LayoutInflater.from(requireContext())
        val container: ViewGroup = binding.rootView
        val view = inflater.inflate(R.layout.view_qr_scanner, container, false)
        container.addView(view)
        // Every required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.captureLayout
        // do/while(false) runs once, and any break jumps to the error below with missingId naming
        // the view that was not found. Views that are checked but not stored still have to exist.
        do {
            val captureLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.captureLayout) ?: break
            missingId = R.id.dummyToolbar
            ViewBindings.findChildViewById<View>(view, R.id.dummyToolbar) ?: break
            missingId = R.id.flowPaymentMethod
            ViewBindings.findChildViewById<Flow>(view, R.id.flowPaymentMethod) ?: break
            missingId = R.id.imgAbaPay
            val imgAbaPay = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.imgAbaPay) ?: break
            missingId = R.id.imgAliPay
            val imgAliPay = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.imgAliPay) ?: break
            missingId = R.id.imgBack
            val imgBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgBack) ?: break
            missingId = R.id.imgQrPreview
            val imgQrPreview = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgQrPreview) ?: break
            missingId = R.id.imgScanning
            val imgScanning = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgScanning) ?: break
            missingId = R.id.imgTorch
            val imgTorch = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgTorch) ?: break
            missingId = R.id.imgViewFinder
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgViewFinder) ?: break
            missingId = R.id.imgWeChat
            val imgWeChat = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.imgWeChat) ?: break
            missingId = R.id.previewView
            val previewView = ViewBindings.findChildViewById<PreviewView>(view, R.id.previewView) ?: break
            missingId = R.id.txtActionInfo
            val txtActionInfo = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtActionInfo) ?: break
            missingId = R.id.viewOverlay
            val viewOverlay = ViewBindings.findChildViewById<View>(view, R.id.viewOverlay) ?: break
            return QrScanBinding(
                view as ConstraintLayout, captureLayout, imgAbaPay, imgAliPay, imgBack, imgQrPreview,
                imgScanning, imgTorch, imgWeChat, previewView, txtActionInfo, viewOverlay
            )
        } while (false)
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Returns the sheet's collapse result unchanged. When a collapse happened, the action info is
     * hidden too, which matches what onCancel does.
     */
    override fun shouldInterceptBack(): Boolean {
        return offlineBottomSheet.collapseIfExpanded().also {
            if (it) scannerDelegate.hideActionInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loadingLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.loadingLayout))
            )
        // binding is assigned before the super call, so getBinding can reach binding.rootView.
        val rootLayout = view as CoordinatorLayout
        binding = CoordinatorBinding(rootLayout, ProgressBinding.bind(loadingView), rootLayout)
        super.onViewCreated(view, savedInstanceState)

        scannerDelegate = QrScannerDelegate(requireActivity(), this)
        with(scannerDelegate) {

            animation = AnimationUtils.loadAnimation(activity, R.anim.move_top_to_bottom)
            with(binding.containerLayout) {
                // If the container has no size yet, LayoutSizeListener handles it once layout is
                // done. Otherwise the larger side is used, so 1080×1920 gives a qrSize of 1920.
                if (width == 0 || height == 0) {
                    viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(this, scannerDelegate))
                } else {
                    qrSize = width.coerceAtLeast(height)
                }
            }
            scanner = BarcodeScanning.getClient(
                BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
            )
            // The camera starts right away only when the preview already has a size, and its
            // target point is the container's x and y. Otherwise PreviewLayoutListener handles it
            // after layout.
            with(binding.cameraPreview) {
                if (width != 0 && height != 0) {
                    with(binding.containerLayout) {
                        targetX = x
                        targetY = y
                    }
                    startCamera()
                } else {
                    viewTreeObserver.addOnGlobalLayoutListener(PreviewLayoutListener(this, scannerDelegate))
                }
            }
            binding.captionText.setText(R.string.text_scan_aba_offline_qr)
            setViewVisibility(false, false, false)


            // The two icons send the values 1 and 2 to the delegate through different listener
            // classes.
            binding.iconOne.setOnClickListener(ClickActionListener(1, scannerDelegate))
            binding.iconFour.setOnClickListener(ClickDispatcher(2, scannerDelegate))
        }

        // The sheet is created before the observer is registered, and shouldInterceptBack,
        // onCancel and onBarcodesScanned all need it to exist.
        offlineBottomSheet = VelteMexPaymentConfirmationBottomSheet(binding.rootView, lifecycle, this)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ScannerStateObserver(this))
    }

    /**
     * Confirm actions are set when a dialog attaches, not when it is created, so a dialog that the
     * child FragmentManager restores also gets one.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        if (fragment is MessageDialogFragment) {
            when (fragment.tag) {
                // Confirming the error dialog hides the action info and collapses the sheet, the
                // same as onCancel.
                DIALOG_ERROR_QR_TAG -> fragment.onConfirmCallback = {
                    scannerDelegate.hideActionInfo()
                    offlineBottomSheet.collapseSheet()
                }
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above the home screen if it is
                // already in the task.
                DIALOG_NO_CONNECTION_TAG -> fragment.onConfirmCallback = {
                    val intent: Intent = HomeIntent(requireContext(), true)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * This only shows the invalid QR code dialog. It is called when the QR has the wrong number of
     * fields and when the state is Cancelled.
     */
    override fun onCameraReady() {
        showErrorDialog(getString(R.string.title_invalid_qr_code), getString(R.string.desc_invalid_qr_code), null)
    }

    /**
     * Any list that does not hold exactly four fields is rejected as invalid. The parameter has
     * the same name as the scannerDelegate property and hides it.
     */
    override fun onBarcodesScanned(items: List<String>, scannerDelegate: QrScannerDelegate) {
        if (items.size != 4) {
            onCameraReady()
            return
        }

        // Index 2 holds the transaction currency, index 1 the amount
        val txnCurrency = items[2]
        val txnAmount = items[1]
        val accountCurrency = selectedAccount?.currency
        // Any code other than the USD or KHR code is treated as CNY. Its shortName is then
        // compared with the merchant's currency, so a KHR code only passes for a merchant whose
        // currency equals KHR.shortName.
        val srcCurrency = when (txnCurrency) {
            CurrencyType.USD.code -> CurrencyType.USD
            CurrencyType.KHR.code -> CurrencyType.KHR
            else -> CurrencyType.CNY
        }.shortName
        if (accountCurrency != srcCurrency) {
            showErrorDialog(
                getString(R.string.title_wrong_currency),
                getString(R.string.desc_wrong_currency, selectedAccount?.currency.orEmpty()),
                null
            )
            return
        } else {
            val txnAmountNormal = txnAmount.normalizeAmount()
            val symbol = currencySymbol(txnCurrency)
            // The superscript shift is 0.1 when the symbol equals SYMBOL_RIEL and 0.3 for any
            // other symbol. The span covers the whole symbol, placed before the normalized amount.
            val sup = if (symbol == SYMBOL_RIEL) .1f else .3f
            val symbolText = SpannableStringBuilder(symbol)
            symbolText.setSpan(SuperscriptShiftSpan(sup), 0, symbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val concatenated = TextUtils.concat(
                symbolText,
                txnAmountNormal
            )
            // The formatted amount goes into the title text, the amount and icon views fade in,
            // and the sheet expands. The user then either confirms (onConfirm) or cancels
            // (onCancel).
            with(offlineBottomSheet.viewBinding as ButtonsSheetBinding) {
                with(contentBinding) {
                    titleText.setText(concatenated)
                }
                amountText.fadeIn()
                iconView.fadeIn()
                offlineBottomSheet.expandSheet()
            }
        }
    }

    override fun onScanCancelled() {
        requireActivity().finish()
    }

    override fun onCancel() {
        scannerDelegate.hideActionInfo()
        offlineBottomSheet.collapseSheet()
    }

    /**
     * Sends the delegate's last scanned value to the view model. The result comes back through
     * ScannerStateObserver.
     */
    override fun onConfirm() {
        viewModel.fetchQrDetails(scannerDelegate.lastValue)
    }

    override fun onDismiss() {
    }

    /**
     * The dialog uses DIALOG_ERROR_QR_TAG, so onAttachFragment sets its retry action to collapse
     * the sheet. It cannot be cancelled, so only that button closes it.
     */
    fun showErrorDialog(title: String?, message: String, errorCode: String?) {
        MessageDialogFragment.createWithOptions(
            title = title,
            content = message,
            errorCode = errorCode,
            positiveLabel = getString(R.string.action_retry)
        ).also {
            it.isCancelable = false
        }.show(childFragmentManager, DIALOG_ERROR_QR_TAG)
    }

    companion object {
        internal const val DIALOG_ERROR_QR_TAG = "ErrorQrDialog"
        internal const val DIALOG_NO_CONNECTION_TAG = "NoConnection"
        private const val SYMBOL_RIEL = "\u17db"
    }
}
