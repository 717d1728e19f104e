/*
 * A one-method hook that other screens call to reload the cashier list.
 */
package refresh

/** A screen whose list of linked cashiers can be loaded again, e.g. after a cashier was added. */
interface CashierRefreshListener {
    fun refreshCashiers()
}
