package app.merchant

import app.account.mapper.AccountModel
import app.merchant.model.ProfileResponse
import app.util.BundleUtils

/**
 * Stores the session from a profile response and maps its account into a local account model.
 */
class ProfileMapper(private val owner: ExchangeRepositoryImpl) :
    (ProfileResponse) -> AccountModel {
    /**
     * The token is stored as the user id, then the session is saved. A null account throws
     * IllegalArgumentException only after both writes.
     */
    override fun invoke(response: ProfileResponse): AccountModel {
        owner.preferences.setUserId(response.token)
        BundleUtils.saveSession(response, owner.preferences, null)
        val account = requireNotNull(response.account)
        return owner.qrMapper.value.toAccountModel(account)
    }
}
