/*
 * Bundles a transaction with an optional raw field map and optional refund remark label.
 */
package app.merchant.model

data class TransactionDetail( val transaction: Transaction, val transactionMap :  Map<String, Any?>? , val refundRemarkLabel:String? ) {

}
