/*
 * Describes a payment method with a ToggleContract toggle state, a list position and an optional
 * usage agreement and options. Its parcel layout is the numbered order 0 to 7 marked on both the
 * constructor and writeToParcel, so those two must stay in step. Each nullable nested object gets
 * a 1 or 0 presence flag, and the enum is stored by name. Equality and hashing cover all eight
 * fields, including the mutable status and position, so changing either while an instance sits in
 * a hash set or map key breaks lookup.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName

class AcceptedPaymentMethod(
    val id: String,
    val name: String,
    val description: Int,
    val icon: Int,
    val usageAgreement: PaymentMethodUsageAgreement?,
    override var status: ToggleContract.ToggleState = ToggleContract.ToggleState.DISABLED,
    @JvmField
    var position: Int = -1,
    val options: Option? = null
) : ToggleContract, Parcelable {

    /**
     * Holds only an id, an enabled flag and an optional drawable resource id. It is not Parcelable
     * and has no link to the outer fields.
     */
    data class ListItem(
        val id: String,
        val isEnabled: Boolean,
        @DrawableRes
        var icon: Int? = null
    )

    constructor(parcel: Parcel) : this(
        parcel.readString()!!, // 0
        parcel.readString()!!, // 1
        parcel.readInt(), // 2
        parcel.readInt(), // 3
        when (parcel.readInt()) {
            /**
             * A 0 flag means writeToParcel found no usageAgreement; otherwise the agreement's own
             * fields follow here.
             */
            0 -> null
            else -> PaymentMethodUsageAgreement.CREATOR.createFromParcel(parcel) // 4
        },
        ToggleContract.ToggleState.valueOf(parcel.readString()!!), // 5
        parcel.readInt(), // 6
        when (parcel.readInt()) {
            0 -> null
            else -> Option.CREATOR.createFromParcel(parcel) // 7
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id) // 0
            writeString(name) // 1
            writeInt(description) // 2
            writeInt(icon) // 3
            usageAgreement?.let {
                writeInt(1)
                it.writeToParcel(this, flags) // 4
            } ?: run {
                writeInt(0)
            }
            // Stored as the constant name; the constructor's valueOf throws
            // IllegalArgumentException if that name matches no ToggleState constant.
            writeString(status.name) // 5
            writeInt(position) // 6
            options?.let {
                writeInt(1)
                it.writeToParcel(this, flags) // 7
            } ?: run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcceptedPaymentMethod) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (usageAgreement != other.usageAgreement) return false
        if (status != other.status) return false
        if (position != other.position) return false
        if (options != other.options) return false

        return true
    }

    /**
     * Folds each field in the same order as equals with the usual 31 multiplier, using 0 for a
     * null nested object; because status and position are vars, the result changes when they do.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description
        result = 31 * result + icon
        result = 31 * result + (usageAgreement?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + position
        result = 31 * result + (options?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AcceptedPaymentMethod(id=$id, name=$name, description=$description, icon=$icon, usageAgreement=$usageAgreement, status=$status, position=$position, options=$options)"
    }

    /**
     * Wraps the integer allow_disable value and parcels it as a single int.
     */
    data class Option(
        @SerializedName("allow_disable")
        val allowDisable: Int
    ) : Parcelable {

        /**
         * Any nonzero value counts as allowed: 1 and 2 both give true, and only 0 gives false.
         */
        val isAllowDisable get() = allowDisable != 0

        constructor(parcel: Parcel) : this(
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(allowDisable)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Option) return false

            if (allowDisable != other.allowDisable) return false

            return true
        }

        /**
         * Returns the int itself, which stays consistent with equals comparing only that field.
         */
        override fun hashCode(): Int {
            return allowDisable
        }

        override fun toString(): String {
            return "Option(allowDisable=$allowDisable)"
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(parcel)
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AcceptedPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): AcceptedPaymentMethod {
            return AcceptedPaymentMethod(parcel)
        }

        override fun newArray(size: Int): Array<AcceptedPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
