/*
 * Terms-and-conditions load result: an error with an optional code, loading, or success carrying
 * the response.
 */
package app.state

import app.merchant.model.TermConditionResponse

sealed class LoadState {
    data class Error(val code: String?, val message: String) : LoadState()
    data object Loading : LoadState() { }
    data class Success(val data: TermConditionResponse) : LoadState()
}
