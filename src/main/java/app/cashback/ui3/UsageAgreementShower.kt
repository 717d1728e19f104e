/*
 * Callback run when a business is added: it only expands the merchant screen's usage agreement
 * sheet, which must already exist on the fragment.
 */
package app.cashback.ui3

import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

/**
 * Adding a business starts with the usage agreement: this opens the merchant screen's agreement
 * sheet (made for BusinessProfileAction.ADD_BUSINESS_PROFILE).
 */
class UsageAgreementShower(private val fragment: MerchantManagementFragment) : () -> Unit {
    override fun invoke() {
        fragment.usageAgreementBottomSheet.expandSheet()
    }
}
