/*
 * Parcelable contract with a mutable toggle state stored as the string "1" or "0".
 */
package app.merchant.model

import android.os.Parcelable

interface ToggleContract : Parcelable {
    var status: ToggleState


    enum class ToggleState(val value: String) {
        ENABLED("1"),
        DISABLED("0");

        companion object {
            /**
             * Anything but "1" gives DISABLED.
             */
            fun fromValue(value: String) = if (value == ENABLED.value) ENABLED else DISABLED
        }
    }
}
