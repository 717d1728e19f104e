/*
 * A view holder that keeps a payment-method item binding and a position callback for
 * payment-category items, passing the binding to BaseViewHolder.
 */
package app.network2

import app.merchant.model.Item
import app.merchant.model.PaymentCategory
import app.ui.binding.PaymentMethodItemBinding
import app.ui.listener.BaseViewHolder
import listeners.PositionCallback

class ApiRequest(
    val config: PaymentMethodItemBinding,
    val listener: PositionCallback<Item<PaymentCategory>>
): BaseViewHolder(config) {
    companion object {
        const val DEFAULT_CODE = 0
    }
}
