/*
 * Maps integer codes to activation states; a code no entry has returns null rather than a default.
 */
package app.payway.model

enum class ActivationState(val value: Int) {
    INACTIVE(0),
    ACTIVE(1),
    PENDING(2);

    companion object {
        fun fromValue(value: Int): ActivationState? {
            return entries.find { it.value == value }
        }
    }
}
