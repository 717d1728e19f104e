package app.business.state

import app.merchant.model.BusinessProfileResponse
import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Error and NoConnection both carry a WrappedException, so observers can tell them apart only by
 * subtype.
 */
sealed class ProfileState {
    object EmptyState : ProfileState()
    object InitialState : ProfileState()
    data class Result(val items: List<BusinessProfileResponse.BusinessProfileSummary>) : ProfileState()
    data class BusinessProfileUpdated(val businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary) : ProfileState()
    data class Error(val e: WrappedException) : ProfileState()
    data class NoConnection(val e: WrappedException) : ProfileState()
}
