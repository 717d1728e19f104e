/*
 * Stores the response token, then sets the masked payload as the current shop's first name; with
 * no stored profile it throws after the token is saved.
 */
package app.merchant

import app.merchant.model.ProfileResponse
import app.text.maskCharacters

class ProfileNameUpdater(private val owner: AccountRepositoryImpl, private val payload: String)  :  Function1<ProfileResponse, Unit> {

    override operator fun invoke(it: ProfileResponse) {
        owner.preference.token = it.token
        val name = payload.maskCharacters()
        val preference = owner.preference
        val profile = requireNotNull(preference.profile)
        val shop = profile.user.toShop()
        shop.firstName = name
        preference.setCurrentShop(shop)
    }
}
