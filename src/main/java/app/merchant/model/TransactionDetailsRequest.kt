/*
 * Gson request body asking for one transaction's details, with optional export type, request time,
 * hash and a tip flag sent as show_abapay_tip.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * showAbaTip defaults to the string "1"; exportType and hash default to null.
 */
data class TransactionDetailsRequest(
    @SerializedName("odro_uid")
    private val id: String,
    @SerializedName("export_type")
    private val exportType: String? = null,
    @SerializedName("request_time")
    val currentTime: String,
    @SerializedName("hash")
    var hash: String? = null,
    @SerializedName("show_abapay_tip")
    val showAbaTip: String = "1"
) {
    override fun toString(): String {
        return "TransactionDetailsRequest(id=$id, exportType=$exportType, currentTime=$currentTime, hash=$hash, showAbaTip=$showAbaTip)"
    }
}
