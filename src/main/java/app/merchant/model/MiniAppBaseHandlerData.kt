package app.merchant.model

import ki.b_2

/**
 * @property error           Error of the mini app handler [MiniAppError]
 * @property data            Data of the mini app handler
 */
data class MiniAppBaseHandlerData (

    @b_2("error")
    var error: MiniAppError? = null,

    @b_2("data")
    var data: Any?=null,
)
