/*
 * Applies a default business profile response: a matching selected business is re-applied, the
 * cached summary for key is updated either way, and stepReview is returned.
 */
package app.merchant

import app.merchant.model.DefaultBusinessProfileResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PendingStateUpdater(private val owner: MerchantRemoteRepository, private val key: String) :
        Lambda<Any?>(1), Function1<DefaultBusinessProfileResponse, Any?> {
    override fun invoke(response: DefaultBusinessProfileResponse): Any? {
        // Throws IllegalArgumentException when no profile is stored.
        val persistedState = requireNotNull(owner.preference.state)
        if (persistedState.merchant.businessProfileId == key) {
            owner.applySelectedBusiness(response, false)
        }
        owner.preference.fetchItems(key, true, DefaultProfileSummaryUpdater(response))

        return response.merchant.stepReview
    }
}
