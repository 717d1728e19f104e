package app.merchant

import app.merchant.model.ProfileResponse

class SaveResponseHandler(
    private val repository: AccountRepositoryImpl
) : Function1<ProfileResponse, ek.p_2<ProfileResponse>> {

    override fun invoke(response: ProfileResponse): ek.p_2<ProfileResponse> {
        repository.preference.setUserId(response.token)
        // Throws when the account is null, after the user id has already been written.
        repository.preference.setState(requireNotNull(response.account))
        return ek.p_2.c(response)
    }
}
