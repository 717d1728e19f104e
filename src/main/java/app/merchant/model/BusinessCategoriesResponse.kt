package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the status object and the category list from the annotated keys.
 */
data class BusinessCategoriesResponse(
    @SerializedName("status")
    var status: Status2,

    @SerializedName("categories")
    var categories: ArrayList<BusinessCategory>
)
