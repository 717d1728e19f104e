package com.daltabex.payway.feature.contactus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import app.merchant.model.AppInfoResponse
import app.ui.binding.TextFieldsBinding

/**
 * Ties feedback actions to the given lifecycle through the contract.
 */
class HelpFeedbackDelegate(
    private val context: Context,
    lifecycle: Lifecycle,
    private val contract: HelpFeedbackContract
): DefaultLifecycleObserver {
    var controller: AppInfoResponse? = null
    /**
     * Fetched once at construction; later contract changes are not picked up.
     */
    val binding = contract.createContentBinding()

    init {
        // Registers itself, so callbacks follow the lifecycle passed in.
        lifecycle.addObserver(this)
    }

    /** Opens a chat with the support page on Messenger (the id from the loaded app info). */
    fun openMessenger() {
        val pageId = controller?.contact?.facebookId ?: return
        startView(Uri.parse("https://m.me/$pageId"))
    }

    /** Opens the dialer with the support hotline (from the loaded app info). */
    fun callHotline() {
        val phone = controller?.contact?.phone ?: return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No dialer on this device: nothing to open it with.
        }
    }

    /** The feedback form is the screen's feedback bottom sheet. */
    fun openFeedbackForm() = contract.onRetryClicked()

    /** The terms and conditions page. */
    fun openTermCondition() = contract.onSubmitClicked()

    /** The usage agreement (privacy policy) page. */
    fun openAgreement() = contract.onCancelClicked()

    private fun startView(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open the link: nothing to open it with.
        }
    }

    interface HelpFeedbackContract {
        fun onRetryClicked()
        fun onCancelClicked()
        fun onSubmitClicked()
        fun createContentBinding(): TextFieldsBinding
    }

}
