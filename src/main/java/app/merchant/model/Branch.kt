package app.merchant.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A bank branch shown on the branch map. Coordinates are stored as "longitude,latitude".
 */
@Parcelize
data class Branch(
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("coordinates") val coordinates: String,
) : Parcelable
