/*
 * Extends the transaction search request with month and year keys, passing null for three parent
 * arguments and fixing another at "25".
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class MonthYearRequest(
    @SerializedName("month")
    private val month: String,
    @SerializedName("year")
    private val year: String,
    merchantId: String?,
    offset: String?,
    reqTime: String,
    staticVal: String?,
) : TransactionSearchRequest(merchantId, null, null,
    null, offset, "25", reqTime, staticVal)
