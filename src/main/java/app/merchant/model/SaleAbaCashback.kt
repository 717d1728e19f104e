/*
 * Holds cashback sale data: reached and clicked values as strings plus new and returning customer
 * Sales, all nullable when JSON keys are absent.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class SaleAbaCashback(
    @SerializedName("reached")
    var reached: String? = null,
    @SerializedName("clicked")
    var clicked: String? = null,
    @SerializedName("new_customer")
    var newCustomer: Sales? = null,
    @SerializedName("return_customer")
    var returnCustomer: Sales? = null
)
