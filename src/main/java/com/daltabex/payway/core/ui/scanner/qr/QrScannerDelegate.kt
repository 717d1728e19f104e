package com.daltabex.payway.core.ui.scanner.qr

import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.animation.AnimatorEndCallback
import com.google.mlkit.vision.barcode.BarcodeScanner
import app.binding.QrScanBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.scanner.ScanLineAnimationStarter
import unnamed.QrCodeGenerator

/**
 * A delegate class for managing the camera and barcode scanning functionality.
 *
 * This class encapsulates all the logic related to:
 * - Setting up and controlling the camera.
 * - Processing barcode scan results.
 * - Managing visual effects and animations for the scanner UI.
 */
class QrScannerDelegate(
    activity: FragmentActivity,
    val contracts: Callbacks,
) : LifecycleEventObserver {

    /**
     * Defines the contract for communicating events from the delegate back to its host.
     */
    interface Callbacks {
        fun onScanCancelled()
        fun getBinding(): QrScanBinding
        fun onCameraReady()
        fun onBarcodesScanned(values: List<String>, delegate: QrScannerDelegate)
        fun onDismiss()
    }

    // --- Core Components ---
    private val activity: Activity = activity
    lateinit var cameraController: LifecycleCameraController
    /**
     * This must be assigned before startCamera, which hands it to the analyzer, and before the
     * activity is destroyed.
     */
    lateinit var scanner: BarcodeScanner

    // --- Options ---
    val defaultOptionEnabled = true
    val extraOptionEnabled = false
    val alternateOptionEnabled = false
    val defaultRatio = 0.0

    // --- UI and Animation State ---
    val binding: QrScanBinding
    var animation: Animation? = null
    var lastValue = ""
    var paused = false
    private var actionInfoVisible = false
    var qrSize = 0
    var targetX = 0f
    var targetY = 0f

    // --- Initialization Blocks ---
    init {
        binding = contracts.getBinding()
        // Registering here lets ON_DESTROY release the camera and the scanner.
        activity.lifecycle.addObserver(this)
    }

    // --- Lifecycle Callback Implementation ---

    /**
     * Cleans up resources to prevent memory leaks.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // scanner must be set by now, or this throws. The controller is only released if
        // startCamera ran.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (::cameraController.isInitialized) cameraController.unbind()
            scanner.close()
        }
    }

    // --- Public and Internal API ---

    /**
     * Shows or hides the three scanner overlay views.
     */
    fun setViewVisibility(preferVisible: Boolean, masterVisible: Boolean, customerVisible: Boolean) {
        binding.run {
            frontImage.isVisible = preferVisible
            overlayImage.isVisible = masterVisible
            backImage.isVisible = customerVisible
        }
    }

    /**
     * Displays a scan result by animating a QR code representation into view.
     */
    fun showScanResult(scanResult: String) {
        binding.run {
            iconTwo.run {
                setImageBitmap(QrCodeGenerator.generate(scanResult, qrSize, null))
                animate().alpha(1f)
                    .setDuration(ANIMATION_DURATION)
                    .start()
                // performHapticFeedback does nothing while haptic feedback is disabled on the
                // view, so it is enabled first.
                isHapticFeedbackEnabled = true
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }

            // The container moves to targetX and targetY at full scale, and
            // ScanLineAnimationStarter runs with this delegate when the animation ends.
            containerLayout.animate()
                .x(targetX)
                .y(targetY)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(ANIMATION_DURATION)
                .setListener(AnimatorEndCallback(ScanLineAnimationStarter(this@QrScannerDelegate)))
                .start()
        }
    }

    /**
     * Hides the action info view and clears the scan result preview.
     */
    fun hideActionInfo() {
        actionInfoVisible = false
        paused = false
        binding.run {
            captionText.fadeIn()
            iconTwo.run {
                setImageDrawable(null)
                alpha = 0f
            }
            placeholderView.run {
                background = null
                hideWithFade(false)
            }
        }
        // Rebind the camera to the activity lifecycle
        cameraController.bindToLifecycle(activity as LifecycleOwner)
    }

    // --- Camera Setup ---

    /**
     * Sets up the image analyzer with the scanner and handles the lifecycle of the camera.
     */
    fun startCamera() {
        cameraController = LifecycleCameraController(activity)
        cameraController.cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        cameraController.previewTargetSize = CameraController.OutputSize(AspectRatio.RATIO_16_9)
        // The analyzer and its callback both run on the main executor, so paused and lastValue are
        // only touched from one thread.
        cameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(activity),
            MlKitAnalyzer(
                listOf(scanner),
                ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
                ContextCompat.getMainExecutor(activity),
            ) { result ->
                val barcodes = result.getValue(scanner).orEmpty().mapNotNull { it.rawValue }
                onBarcodesScanned(barcodes)
            },
        )
        // The camera now starts and stops with the activity lifecycle. Each call to startCamera
        // builds a new controller.
        cameraController.bindToLifecycle(activity as LifecycleOwner)

        binding.cameraPreview.controller = cameraController
    }

    /**
     * Handles the barcode values delivered by the analyzer.
     */
    private fun onBarcodesScanned(barcodes: List<String>) {
        // Once a result has been delivered, paused stays true until hideActionInfo, so later
        // frames are dropped here.
        if (paused) return
        // An empty or all-null result returns here without changing any state.
        val text = barcodes.firstOrNull()?.trim() ?: return
        // Only the trimmed first value is compared with the previous one, so the same code scanned
        // again is ignored. The result animation ends in ScanResultHandler, which reads lastValue.
        if (text == lastValue) return
        lastValue = text

        paused = true
        showScanResult(text)
    }

    companion object {
        private const val ANIMATION_DURATION = 300L
    }
}
