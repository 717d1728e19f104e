/*
 * Reports a null item with true to the fragment's listener, if set.
 */
package app.cashback.ui2

class CashierSheetDismisser(private val owner: CashbackFragment) : () -> Unit {
    override operator fun invoke() : Unit {
        owner.listener?.onItemChecked(null, true)
    }
}
