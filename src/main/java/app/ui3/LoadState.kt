/*
 * States a PagedLoader reports through its callback: idle, loading, a received page, or a wrapped
 * failure.
 */
package app.ui3

import app.merchant.model.PaginatedResponse
import com.daltabex.payway.core.util.exception.WrappedException

sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    data class Result(val response: PaginatedResponse<*>) : LoadState()
    data class Error(val error: WrappedException) : LoadState()
}
