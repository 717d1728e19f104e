package app.ui.adapter

/**
 * Listener for the actions of a payment row, handed to the row holder (app.feature.runner.JobRunner)
 * with its detail-sheet binding. The callbacks are those of [PaymentListContract.ItemActionListener].
 */
interface ItemActionListener : PaymentListContract.ItemActionListener
