/*
 * Carries an HTTP code and an optional parsed response status as an IOException, and builds an
 * ErrorStatus from them.
 */
package com.daltabex.payway.core.network.util

import com.daltabex.payway.core.util.exception.ErrorStatus
import app.merchant.model.StatusResponse
import java.io.IOException

data class NetworkException(
    val httpCode: Int,
    val responseStatus: StatusResponse?
) : IOException() {

    fun getErrorStatus(): ErrorStatus {
        val status = responseStatus?.status
            ?: ErrorStatus(httpCode.toString(), "Something went wrong.")
        // A missing or empty code is filled from the HTTP code (503 gives "503"), and this writes
        // into the response's own status object.
        if (status.code.isNullOrEmpty()) {
            status.code = httpCode.toString()
        }
        return status
    }

    override fun toString(): String {
        return "NetworkException(httpCode=$httpCode, responseStatus=$responseStatus)"
    }
}
