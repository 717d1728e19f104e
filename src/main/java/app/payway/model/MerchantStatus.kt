/*
 * Maps integer merchant status codes to states and falls back to ACTIVE when a code is not
 * recognised.
 */
package app.payway.model

enum class MerchantStatus(private val value: Int) {
    ACTIVE(0),
    INACTIVE(1),
    CLOSED_SETTLEMENT(2);

    companion object {
        /**
         * Only 1 and 2 are matched explicitly, so 0, negatives and any other number all give
         * ACTIVE.
         */
        fun fromValue(value: Int): MerchantStatus = when (value) {
            1 -> INACTIVE
            2 -> CLOSED_SETTLEMENT
            else -> ACTIVE
        }
    }
}
