/*
 * Fills a business profile's extras with one display entry for each payment method available in
 * the stored profile state. Each entry gets the description string and the icon for its method id,
 * and its toggle is marked enabled only if the fetched profile lists that id. The profile is
 * cached only after extras is set, so cacheProfile receives the filled list together with the
 * refresh flag.
 */
package app.merchant

import app.merchant.model.AcceptedPaymentMethod
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.ToggleContract
import com.daltabex.payway.R

internal class PaymentMethodListUpdater(
    private val repository: MerchantRemoteRepository,
    private val refresh: Boolean,
) : (BusinessProfileResponse) -> Unit {
    override fun invoke(response: BusinessProfileResponse) {
        // requireNotNull throws when no state is stored. If availablePaymentMethods is null,
        // extras becomes an empty list.
        response.extras = requireNotNull(repository.preference.state).availablePaymentMethods?.map {
            // Ids "1" through "6" keep their id. Any other id, including an unknown one, becomes
            // "7" with the KHQR description and icon.
            when (it.methodId) {
                "1" -> AcceptedPaymentMethod(
                    "1",
                    it.methodName,
                    R.string.text_visa_description,
                    R.drawable.ic_qr_visa,
                    it.usageAgreement
                )
                "2" -> AcceptedPaymentMethod(
                    "2",
                    it.methodName,
                    R.string.text_master_description,
                    R.drawable.ic_qr_mastercard,
                    it.usageAgreement
                )
                "3" -> AcceptedPaymentMethod(
                    "3",
                    it.methodName,
                    R.string.text_aba_pay_description,
                    R.drawable.ic_qr_abapay,
                    it.usageAgreement
                )
                "4" -> AcceptedPaymentMethod(
                    "4",
                    it.methodName,
                    R.string.text_union_pay_description,
                    R.drawable.ic_qr_unionpay,
                    it.usageAgreement
                )
                "5" -> AcceptedPaymentMethod(
                    "5",
                    it.methodName,
                    R.string.text_alipay_description,
                    R.drawable.ic_qr_alipay,
                    it.usageAgreement
                )
                "6" -> AcceptedPaymentMethod(
                    "6",
                    it.methodName,
                    R.string.text_wechat_pay_description,
                    R.drawable.ic_qr_wechat,
                    it.usageAgreement
                )
                else -> AcceptedPaymentMethod(
                    "7",
                    it.methodName,
                    R.string.text_khqr_description,
                    R.drawable.ic_qr_khqr,
                    it.usageAgreement
                )
            }.also { item ->
                // a method is enabled only when the profile supports it
                item.status = if (it.methodId in response.paymentMethods.orEmpty().map { it.methodId })
                    // The profile's id list is rebuilt for every method, and a null paymentMethods
                    // disables all of them. For example, with available ids "1" and "3" and
                    // profile id "3", "1" is DISABLED and "3" is ENABLED.
                    ToggleContract.ToggleState.ENABLED else ToggleContract.ToggleState.DISABLED
            }
        }?.toMutableList() ?: arrayListOf()

        repository.cacheProfile(response, refresh)
    }
}
