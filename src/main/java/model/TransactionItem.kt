package model

import app.merchant.model.Transaction

/** A transaction row of the transactions list, with the optional header and footer text around it. */
class TransactionItem(val transaction: Transaction, val header: String?, val footer: String?)
