/*
 * Open request body for searching transactions. Every filter, including page and pagination, is an
 * optional string, while request time is required. Hash and additional_param are mutable, so they
 * can be filled after the object is built.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

open class TransactionSearchRequest (
        @SerializedName("business_profile_id")
        val businessProfileId: String?=null,
        @SerializedName("keyword")
        val keyword: String? = null,
        @SerializedName("order_by")
        val orderBy: String? = null,
        @SerializedName("order_type")
        val orderType: String? = null,
        @SerializedName("page")
        val page: String? = null,
        @SerializedName("pagination")
        val pagination: String? = null,
        @SerializedName("request_time")
        val requestTime: String,
        @SerializedName("hash")
        var hash: String? = null,
        @SerializedName("additional_param")
        var additionalParam:String?=null
)
