/*
 * Holds one outlet of a business, read by Gson from outlet JSON and passed between Android
 * components as a Parcelable. The default flag is kept as a "1"/"0" string behind boolean
 * accessors, and the user list may be null, in which case getUsers gives an empty list instead.
 * writeToParcel and CREATOR.createFromParcel must write and read the same values in the same
 * order, using an int marker before each nullable list, coordinate and Telegram link. toSummary
 * copies a subset of the values into an OutletSummary.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Outlet2(
    @SerializedName("outlet_id")
    val id: String,
    @SerializedName("outlet_name")
    var outletName: String,
    @SerializedName("outlet_name_src")
    val businessAndOutletName: String,
    @SerializedName("outlet_address")
    var address: String,
    @SerializedName("outlet_city_full_name")
    var city: String?,
    @SerializedName("business_profile_id")
    val businessProfileId: String?,
    @SerializedName("banner")
    var banner: String?,
    @SerializedName("default")
    private var default: String,
    @SerializedName("users")
    private var _users: List<User>?,
    @SerializedName("editable")
    val editable: Boolean,
    @SerializedName("enabled")
    val status: String,
    @SerializedName("deletable")
    val deletable: Boolean,
    @SerializedName("user_outlet_id")
    var linkedUserId: String?,
    @SerializedName("outlet_latitude")
    var latitude: Double?,
    @SerializedName("outlet_longitude")
    var longitude: Double?,
    @SerializedName("telegram_group_id")
    var telegramGroupId: String?,
    @SerializedName("telegram_group_name")
    var telegramGroupName: String?,
    @SerializedName("telegram_group_link")
    var telegramGroupLink: TelegramGroupLink?,
    @SerializedName("telegram_how_to")
    val telegramUserGuide: String,
    @SerializedName("enabled_owner_notification")
    val enabledOwnerNotification: Boolean,
    @SerializedName("allow_pickup_qr")
    val allowPickUpQr: Boolean,
    @SerializedName("isSelectedOutlet")
    var isSelectedOutlet: Boolean
) : Parcelable {

    // When _users is null, this returns a new empty list on every call, and that list is never
    // stored back into _users.
    fun getUsers(): List<User> {
        return _users ?: arrayListOf()
    }

    // Only the exact string "1" counts as default, so a JSON value such as "0" or "true" gives
    // false.
    fun isDefault(): Boolean = default == "1"

    fun setDefault(default: Boolean) {
        this.default = if (default) "1" else "0"
    }

    // Compares against the literal "N/A", so a null city gives false and is not reported as
    // missing here.
    val isCityMissing: Boolean
        get() = "N/A" == city

    // True only when the id is neither null nor empty.
    val hasTelegramGroupId: Boolean get() = !telegramGroupId.isNullOrEmpty()

    // Returns the raw stored string: "1" or "0" after setDefault, otherwise whatever came from
    // JSON or the parcel.
    fun getDefault():String = default

    fun isEnabledOwnerNotification() = enabledOwnerNotification

    fun isDeletable(): Boolean {
        return this.deletable
    }

    // Function-style reads and writes, as the outlet detail's event handler (OutletStateConsumer)
    // calls them.
    fun outletId(): String = id

    fun name(): String = outletName

    fun status(): String = status

    fun banner(): String? = banner

    fun cashiers(): List<User> = getUsers()

    /** The line under the outlet id in the detail's info section: the outlet's city. */
    fun category(): String? = city

    fun canDelete(): Boolean = deletable

    /** The primary (default) outlet of the business. */
    fun isPrimary(): Boolean = isDefault()

    fun hasTelegramGroup(): Boolean = hasTelegramGroupId

    fun telegramGroupName(): String? = telegramGroupName

    fun telegramGroupId(): String? = telegramGroupId

    // The var telegramGroupName already generates a JVM setter named setTelegramGroupName with the
    // same signature, so this function needs another JVM name to avoid a clash; Java callers use
    // assignTelegramGroupName.
    @JvmName("assignTelegramGroupName")
    fun setTelegramGroupName(name: String?) {
        telegramGroupName = name
    }

    // Renamed for the same reason: the telegramGroupId property's own setter takes the name
    // setTelegramGroupId on the JVM.
    @JvmName("assignTelegramGroupId")
    fun setTelegramGroupId(id: String?) {
        telegramGroupId = id
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The summary's name comes from businessAndOutletName (outlet_name_src), not outletName, and
    // linkedUserId becomes userOutletId. The address, users and Telegram fields are left out.
    fun toSummary(): OutletSummary = OutletSummary(
        id = id,
        name = businessAndOutletName,
        status = status,
        userOutletId = linkedUserId,
        allowPickUpQr = allowPickUpQr,
        banner = banner,
        outletLatitude = latitude,
        outletLongitude = longitude
    )

    /** A copy with every value unchanged (the data-class copy()), for Java callers. */
    fun copyOf(): Outlet2 = copy()

    @Suppress("DuplicatedCode")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(outletName)
        dest.writeString(businessAndOutletName)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(businessProfileId)
        dest.writeString(banner)
        dest.writeString(default)
        // Writes a marker first: 0 for a null list, else 1, then the count, then each User. With
        // two users the sequence is 1, 2, user, user. This keeps null and empty apart after a
        // round trip.
        if (_users == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_users!!.size)
            _users!!.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (editable) 1 else 0)
        dest.writeString(status)
        dest.writeInt(if (deletable) 1 else 0)
        dest.writeString(linkedUserId)
        // writeDouble cannot carry null, so each coordinate gets the same 0/1 marker before its
        // value.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude!!)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude!!)
        }
        dest.writeString(telegramGroupId)
        dest.writeString(telegramGroupName)
        // The marker is written first and the link's own data follows, which is the order
        // createFromParcel reads them in.
        if(telegramGroupLink == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            telegramGroupLink?.writeToParcel(dest, flags)
        }
        dest.writeString(telegramUserGuide)
        dest.writeInt(if (enabledOwnerNotification) 1 else 0)
        dest.writeInt(if (allowPickUpQr) 1 else 0)
        // Written last; adding a value anywhere in this sequence needs the same change at the same
        // spot in createFromParcel.
        dest.writeInt(if (isSelectedOutlet) 1 else 0)
    }

    // The companion is named CREATOR so that Java sees the static CREATOR field Android looks up
    // when it unparcels.
    companion object CREATOR : Parcelable.Creator<Outlet2> {

        override fun createFromParcel(parcel: Parcel): Outlet2 = with(parcel) {
            // The !! throws a NullPointerException if the parcel holds null where the constructor
            // needs a non-null String.
            val id = readString()!!
            val outletName = readString()!!
            val businessAndOutletName = readString()!!
            val address = readString()!!
            val city = readString()
            val businessProfileId = readString()
            val banner = readString()
            val default = readString()!!
            // A 0 marker restores null rather than an empty list; otherwise the list is sized to
            // the written count and filled with exactly that many Users.
            val _users = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                ArrayList<User>(count).apply {
                    repeat(count) { add(User.CREATOR.createFromParcel(parcel)) }
                }
            }
            val editable = 0 != parcel.readInt()
            val status = readString()!!
            val deletable = 0 != parcel.readInt()
            // Despite its name, this local holds the user_outlet_id value and is passed in the
            // linkedUserId position.
            val outletId = readString()
            val latitude = if (parcel.readInt() == 0) null
            else parcel.readDouble()
            val longitude = if (parcel.readInt() == 0) null
            else parcel.readDouble()
            val telegramGroupId = readString()
            val telegramGroupName = readString()
            val telegramGroupLink = if(parcel.readInt() == 0) null else
                TelegramGroupLink.CREATOR.createFromParcel(parcel)
            val telegramUserGuide = readString()!!
            val enabledOwnerNotification = 0 != parcel.readInt()
            val allowPickUpQr = 0 != parcel.readInt()
            val selectedOutlet = 0 != parcel.readInt()
            // The arguments are positional, so their order must follow the constructor's parameter
            // order exactly.
            Outlet2(
                id,
                outletName,
                businessAndOutletName,
                address,
                city,
                businessProfileId,
                banner, default,
                _users,
                editable,
                status,
                deletable,
                outletId,
                latitude,
                longitude,
                telegramGroupId,
                telegramGroupName,
                telegramGroupLink,
                telegramUserGuide,
                enabledOwnerNotification,
                allowPickUpQr,
                selectedOutlet
            )
        }

        /**
         * Every slot starts as null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Outlet2?> = arrayOfNulls(size)
    }

    // The label reads "Outlet(" rather than the class name, and the full user list is printed
    // through each User's toString.
    override fun toString(): String {
        return "Outlet(" +
                "id=$id, " +
                "outletName=$outletName, " +
                "businessAndOutletName=$businessAndOutletName, " +
                "address=$address, " +
                "city=$city, " +
                "businessProfileId=$businessProfileId, " +
                "banner=$banner, " +
                "default=$default, " +
                "_users=$_users, " +
                "editable=$editable, " +
                "status=$status, " +
                "deletable=$deletable, " +
                "linkedUserId=$linkedUserId, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "telegramGroupId=$telegramGroupId, " +
                "telegramGroupName=$telegramGroupName, " +
                "telegramGroupLink=$telegramGroupLink, " +
                "telegramUserGuide=$telegramUserGuide, " +
                "enabledOwnerNotification=$enabledOwnerNotification, " +
                "allowPickUpQr=$allowPickUpQr, " +
                "isSelectedOutlet=$isSelectedOutlet)"
    }
}
