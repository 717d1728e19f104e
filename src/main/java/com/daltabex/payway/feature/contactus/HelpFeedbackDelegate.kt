package com.daltabex.payway.feature.contactus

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
    val viewModel = contract.getViewModel()

    init {
        // Registers itself, so callbacks follow the lifecycle passed in.
        lifecycle.addObserver(this)
    }

    interface HelpFeedbackContract {
        fun onRetryClicked()
        fun onCancelClicked()
        fun onSubmitClicked()
        fun getViewModel(): TextFieldsBinding
    }

}
