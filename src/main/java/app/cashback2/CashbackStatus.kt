/*
 * Maps each cashback status to a drawable icon and a type string from "1" to "5"; STOPPED and
 * COMPLETED share one icon.
 */
package app.cashback2

import com.daltabex.payway.R

enum class CashbackStatus(val icon: Int, val type: String) {
    CASHBACK_APPROVED(R.drawable.ic_cashback_approved,"1"),
    CASHBACK_DECLINE(R.drawable.ic_cashback_declined,"2"),
    CASHBACK_STOPPED(R.drawable.ic_cashback_completed,"3"),
    CASHBACK_END_SOON(R.drawable.ic_cashback_end_soon,"4"),
    CASHBACK_COMPLETED(R.drawable.ic_cashback_completed,"5");

    companion object
}
