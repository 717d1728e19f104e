package app.merchant.model

import ki.b_2

/**
 * Only primaryOutlet may be null; the other fields are required.
 */
data class ChangeBusinessNameResponse(
    @b_2("status") var status: Status2,
    @b_2("fui") var forUserInfo: ForUserInformation,
    @b_2("merchant") var merchant: MerchantProfile,
    @b_2("default_outlet") var primaryOutlet: Outlet?
)
