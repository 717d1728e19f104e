package app.merchant.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A mini-service listed in the services screen; serviceUrl is the page the detail screen loads.
 */
@Parcelize
data class MiniApp(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("open_time") val openTime: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("service_url") val serviceUrl: String?,
    @SerializedName("term_url") val termUrl: String?,
    @SerializedName("aba_merchant_term_url") val abaMerchantTermUrl: String?,
) : Parcelable
