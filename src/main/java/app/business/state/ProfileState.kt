/*
 * Closed set of profile states: empty, initial, a loaded list of summaries, one updated summary,
 * or a WrappedException split into a general error and a no-connection case. Because the class is
 * sealed, a when over these cases can be exhaustive.
 */
package app.business.state

import app.merchant.model.BusinessProfileResponse
import com.daltabex.payway.core.util.exception.WrappedException

sealed class ProfileState {
    object EmptyState : ProfileState()
    object InitialState : ProfileState()
    data class ResultState(val items: List<BusinessProfileResponse.BusinessProfileSummary>) : ProfileState()
    data class ProfileUpdated(val businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary) : ProfileState()
    data class ErrorState(val error: WrappedException) : ProfileState()
    data class NoConnectionState(val error: WrappedException) : ProfileState()
}
