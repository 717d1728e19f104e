package app.transaction2

/**
 * The transaction list tab, under the name its state handler and layout listeners use.
 */
typealias TransactionFragment = TransactionTabFragment
