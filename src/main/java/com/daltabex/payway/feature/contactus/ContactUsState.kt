package com.daltabex.payway.feature.contactus

import app.merchant.model.AppInfoResponse

/**
 * A state that is used to control the Fragment's view state and make show/hide view components
 */
sealed class ContactUsState {
    /**
     * Singleton states carry no data, so repeated emissions are equal.
     */
    object ShowProgress : ContactUsState()
    object HideProgress : ContactUsState()
    /**
     * Keyed by Int; FeedbackStateHandler reads only key 0.
     */
    data class ServerValidation(val formFields: Map<Int, String>) : ContactUsState()

    data class Error(
        val message: String,
        val errorCode: String?,
    ) : ContactUsState()

    data class AppInfoLoadError(
        val message: String,
        val errorCode: String?,
    ) : ContactUsState()

    /**
     * Carries nothing from the response.
     */
    object Success : ContactUsState()

    /** App info payload render successfully */
    data class AppInfoLoaded(val appInfoResponse: AppInfoResponse?) : ContactUsState()
}
