/*
 * Sets the owner's event LiveData to TransactionListLoading when invoked.
 */
package app.payway.ui

import app.ui3.ListState

class EmptyEventSender(private val owner: BusinessViewModel) : Function0<kotlin.Unit> {
    override fun invoke(): Unit = owner.event.setValue(ListState.TransactionListLoading)
}
