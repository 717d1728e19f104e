/*
 * Closed set of outcome states: five objects that carry no data, an error that holds a
 * WrappedException, and a success that holds the payment response.
 */
package app.result

import app.merchant.model.VelteMexPaymentResponse
import com.daltabex.payway.core.util.exception.WrappedException

sealed class Result {
    object Idle : Result()

    object Loading : Result()

    object Empty : Result()

    data class OnError(val error: WrappedException) : Result()

    object Hidden : Result()

    object Cancelled : Result()

    data class OnSuccess(val response: VelteMexPaymentResponse) : Result()
}
