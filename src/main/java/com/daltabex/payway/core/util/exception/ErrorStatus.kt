package com.daltabex.payway.core.util.exception

import androidx.annotation.Keep
import json.SerializedName

@Keep
data class ErrorStatus(
    var code: String? = null,
    var message: String,
    @SerializedName("tran_id")
    val tranId: String? = "",
) {
    @SerializedName("description")
    var description: Map<String, Array<String>>? = null
        /**
         * Private setter: other code can read the map but never assign it.
         */
        private set

    fun errorCodeDisplay(): String? {
        // Returns null only when both are null or empty; for example, tranId "T1" with code "E2"
        // gives "[T1] [E2]".
        if (this@ErrorStatus.code.isNullOrEmpty() && tranId.isNullOrEmpty()) return null
        // 1. Only tran_id is available
        if (this@ErrorStatus.code.isNullOrEmpty()) return "[$tranId]"
        // 2. Only code is available
        if (tranId.isNullOrEmpty()) return "[${this@ErrorStatus.code}]"
        // 3. Both are available
        return "[$tranId] [${this@ErrorStatus.code}]"
    }
}
