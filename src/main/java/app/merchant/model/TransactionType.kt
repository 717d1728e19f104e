/*
 * Lists transaction kinds with the string code each one maps to. The kinds are parceled by
 * constant name, and an operation type code can be turned into a kind.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable

enum class TransactionType(val value: String) : Parcelable {
    PURCHASE("2"),
    REFUND("3"),
    PURCHASE_WITH_REFUND_HISTORY("4"),
    VOID("5"),
    PRE_AUTH("6"),
    PRE_AUTH_COMP("7"),
    TIP("8"),
    CASHBACK("9");


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, not value, so createFromParcel must read it back with valueOf.
        // Renaming a constant breaks parcels that were written before the rename.
        parcel.writeString(this.name)
    }

    companion object OperationTypeParser {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionType> = object : Parcelable.Creator<TransactionType> {
            override fun createFromParcel(parcel: Parcel): TransactionType {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TransactionType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps codes 2, 3 and 5 through 9 to their constants. Any other code, such as "4" or "1",
         * falls through to PURCHASE_WITH_REFUND_HISTORY.
         */
        fun fromOperationType(operationType: String): TransactionType {
            return when (operationType) {
                "3" -> REFUND
                "2" -> PURCHASE
                "5" -> VOID
                "6" -> PRE_AUTH
                "7" -> PRE_AUTH_COMP
                "8" -> TIP
                "9" -> CASHBACK

                else -> PURCHASE_WITH_REFUND_HISTORY
            }
        }
    }

}
