/*
 * Stores a login profile response under key through BundleUtils.storeProfile and, only when no
 * business profile setup is required, asks the settings API to refresh; the response is returned
 * unchanged.
 */
package app.merchant

import app.merchant.model.ProfileResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import app.util.BundleUtils

class ResultPersister2(private val owner: NotificationRepositoryImpl, private val key: String) :
        Lambda<ProfileResponse>(1), Function1<ProfileResponse, ProfileResponse> {
    override fun invoke(response: ProfileResponse): ProfileResponse {
        BundleUtils.storeProfile(response, owner.preference, key)
        if (!response.isRequireSetupBusinessProfile) {
            owner.notificationRepository.refresh()
        }
        return response
    }
}
