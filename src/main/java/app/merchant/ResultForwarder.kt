/*
 * Pass-through mapper that caches a business profile response on the owner with
 * cacheProfile(response, true) and returns the same instance, so it can sit in a map step.
 */
package app.merchant

import app.merchant.model.BusinessProfileResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ResultForwarder(private val owner: MerchantRemoteRepository) :
        Lambda<BusinessProfileResponse>(1), Function1<BusinessProfileResponse, BusinessProfileResponse> {
    override fun invoke(profileResponse: BusinessProfileResponse): BusinessProfileResponse {
        owner.cacheProfile(profileResponse, true)
        return profileResponse
    }
}
