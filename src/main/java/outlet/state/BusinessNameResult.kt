/*
 * Closed set of states for a business name change: idle, dismissed, success carrying the profile
 * summary and user info, or a wrapped error.
 */
package outlet.state

import app.merchant.model.BusinessProfileResponse
import app.merchant.model.ForUserInformation
import com.daltabex.payway.core.util.exception.WrappedException

sealed class BusinessNameResult {
    object Idle : BusinessNameResult()
    object Dismissed : BusinessNameResult()
    /**
     * As a data class, two successes with equal payloads compare equal.
     */
    data class ChangeBusinessNameSuccess(
        val businessProfile: BusinessProfileResponse.BusinessProfileSummary,
        val forUserInfo: ForUserInformation
    ) : BusinessNameResult()

    data class Error(val error: WrappedException) : BusinessNameResult()
}
