/*
 * After a logo update, pushes the new logo into the cached items for key through LogoCacheUpdater
 * and, when key is the currently selected business, into the stored profile too, then returns the
 * response unchanged.
 */
package app.merchant

import app.merchant.model.UpdateBusinessLogoResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ItemRemovalHandler(private val owner: MerchantRemoteRepository, private val key: String) :
        Lambda<UpdateBusinessLogoResponse>(1), Function1<UpdateBusinessLogoResponse, UpdateBusinessLogoResponse> {
    override fun invoke(updateResponse: UpdateBusinessLogoResponse): UpdateBusinessLogoResponse {
        val logo = updateResponse.merchantLogo
        val preference = owner.preference

        val profile = preference.state
        // With no stored profile nothing is updated.
        if (profile != null) {
            preference.fetchItems(key, true, LogoCacheUpdater(logo, profile))

            val businessNameType = profile.merchant.businessProfileId
            if (businessNameType == key) {
                profile.merchant.logo = logo
                preference.setState(profile)
            }
        }
        return updateResponse
    }
}
