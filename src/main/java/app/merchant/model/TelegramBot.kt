/*
 * Parcelable, Gson-mapped link to a Telegram group by id and name. writeToParcel and the parcel
 * constructor both use the order id then name, and the function accessors return the same two
 * values.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TelegramBot(
    @SerializedName("telegram_group_id")
    val telegramGroupId: String,
    @SerializedName("telegram_group_name")
    val telegramGroupName: String,
) : Parcelable {
    /**
     * Both strings use !!, so a null id or name in the parcel throws instead of building a
     * TelegramBot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Writes id before name; reversing this without changing the constructor would swap the two
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(telegramGroupId)
        parcel.writeString(telegramGroupName)
    }

    /** The verified group's name, read as a function as OutletStateConsumer does. */
    fun groupName(): String = telegramGroupName

    /** The verified group's id, read as a function as OutletStateConsumer does. */
    fun groupId(): String = telegramGroupId

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelegramBot> {
        override fun createFromParcel(parcel: Parcel): TelegramBot {
            return TelegramBot(parcel)
        }

        override fun newArray(size: Int): Array<TelegramBot?> {
            return arrayOfNulls(size)
        }
    }
}
