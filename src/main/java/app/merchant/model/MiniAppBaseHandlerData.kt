package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * @property error           Error of the mini app handler [MiniAppError]
 * @property data            Data of the mini app handler
 */
data class MiniAppBaseHandlerData (

    @SerializedName("error")
    var error: MiniAppError? = null,

    @SerializedName("data")
    var data: Any?=null,
)
