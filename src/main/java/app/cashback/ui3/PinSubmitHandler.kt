/*
 * Opens the edit-cashier dialog for the entered input through the fragment's pin dialog
 * controller, with MerchantDetailCallbacks built for the same fragment.
 */
package app.cashback.ui3

import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

class PinSubmitHandler(
    val fragment: MerchantManagementFragment
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        val managementDialog = fragment.pinDialogController
        managementDialog.showEditCashierDialog(
            input,
            MerchantDetailCallbacks(fragment)
        )
    }
}
