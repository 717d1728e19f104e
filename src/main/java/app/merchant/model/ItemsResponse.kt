package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null when the JSON lacks them, so callers must check items for null.
 */
class ItemsResponse<T> {
    @SerializedName("items")
    val items: List<T>? = null
    @SerializedName("status")
    private val status: Status2? = null
}
