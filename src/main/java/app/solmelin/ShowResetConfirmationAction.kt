/*
 * Closes the payment categories sheet, if it is present, through its back handling, then shows the
 * reset-QR confirmation dialog under its tag.
 */
package app.solmelin

class ShowResetConfirmationAction(private val fragment: SolmeLinFragment) : () -> Unit {
    override fun invoke() {
        val categoriesSheet = fragment.childFragmentManager
            .findFragmentByTag("PaymentCategoriesDialogFragment")
                // as? yields null for a missing or differently typed fragment, and then the close
                // step is skipped.
                as? PaymentMethodFragment
        categoriesSheet?.onBackPressed()
        val resetDialog = ResetQrConfirmationDialogFragment()
        resetDialog.show(fragment.childFragmentManager, "ResetQrConfirmationDialogFragment")
    }
}
