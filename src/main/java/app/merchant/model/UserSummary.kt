/*
 * Represents a user row with names, photo, phone, an optional linked outlet id and an unlinkable
 * flag, parceled in declaration order with the boolean stored as 1 or 0. Identity rests on id
 * alone: equals and hashCode ignore every other field, so two instances that share an id but have
 * different names are equal and collapse to one entry in a set. userId, displayName and name are
 * computed views over id and the name fields, and setting name writes through to firstName.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserSummary(
    @SerializedName("user_id")
    val id: String,
    @SerializedName("first_name")
    var firstName: String,
    @SerializedName("last_name")
    var lastName: String,
    val photo: String,
    @SerializedName("telephone")
    val phone: String,
    @SerializedName("user_outlet_id")
    var userOutletId: String? = null,
    @SerializedName("unlinkable")
    val unlinkable: Boolean = false
) : Parcelable {

    /**
     * Each readString()!! throws if its slot holds null; only userOutletId is read as nullable,
     * and any nonzero final int gives true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(firstName)
            writeString(lastName)
            writeString(photo)
            writeString(phone)
            writeString(userOutletId)
            writeInt(if (unlinkable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // The safe cast gives false for null or any non-UserSummary object.
        return (other as? UserSummary)?.let {
            id == it.id
        } ?: false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "UserSummary(" +
                "id=$id, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "photo=$photo, " +
                "phone=$phone, " +
                "linkedOutletId=$userOutletId, " +
                "isUnlinkable=$unlinkable" +
                ")"
    }

    /** The user's id (id), as report filters send it. */
    val userId: String
        get() = id

    /**
     * Puts the last name first: lastName "B" and firstName "A" give "B A", and an empty lastName
     * gives "A" because trim drops the leading space.
     */
    val displayName: String
        get() = "$lastName $firstName".trim()

    /** The given name, which the cashier filter marks as the signed-in user's own row. */
    var name: String
        get() = firstName
        set(value) { firstName = value }

    companion object CREATOR : Parcelable.Creator<UserSummary> {
        override fun createFromParcel(parcel: Parcel): UserSummary {
            return UserSummary(parcel)
        }

        override fun newArray(size: Int): Array<UserSummary?> {
            return arrayOfNulls(size)
        }
    }
}
