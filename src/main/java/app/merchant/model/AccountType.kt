/*
 * Gson maps the JSON values "micro" and "individual" onto these constants.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

enum class AccountType {
    @SerializedName("micro") CORPORATE,
    @SerializedName("individual") INDIVIDUAL,
}
