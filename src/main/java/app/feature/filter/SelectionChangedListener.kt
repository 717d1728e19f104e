/*
 * Callback that receives the payment method list and a selected flag.
 */
package app.feature.filter

import app.merchant.model.PaymentMethod

interface SelectionChangedListener {
    fun onSelectionChanged(items: ArrayList<PaymentMethod>, selected: Boolean)
}
