package app.solmelin

import app.merchant.model.NotificationPayload
import app.merchant.model.OutletQr
import app.merchant.model.PaymentCategory

/**
 * Item callbacks take NotificationPayload; onBindItem takes a PaymentCategory and position.
 */
interface QrSizeAdapterListener {
    fun onItemClicked(item: NotificationPayload)
    fun onItemLongClicked(item: NotificationPayload)
    fun onBindItem(item: PaymentCategory, position: Int)
    fun onRefresh()

    /** The QR card asks to save outletQr as an image. */
    fun onSaveItem(outletQr: OutletQr)
}
