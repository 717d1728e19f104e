/*
 * Fills RichContent for a printed-QR request. It sets the same subtitle1, subtitle3 and title2 as
 * the pick-up variant, and also puts the cashier name in subtitle2 and takes the fulfillment type
 * from the caller.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.ConfirmOrderView
import com.daltabex.payway.ui.widget.PinContentView
import app.payway.model.ReceivingQrOption
import java.util.ArrayList

internal class PrintQrInit(
    private val launcher: PinDialogLauncher,
    private val outletName: String,
    private val cashierName: String,
    private val items: ArrayList<Pair<String, String>>,
    private val orderId: String,
    private val fulfillmentType: ReceivingQrOption.DeliveryType,
) : (PinContentView.RichContent) -> Unit {

    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.title_request_printed_qr_for)
        content.subtitle3 = launcher.context.getString(R.string.hint_outlet)
        content.title2 = outletName
        // subtitle2 holds the cashier name, a field the pick-up variant leaves unset.
        content.subtitle2 = cashierName
        // The delivery type comes from fulfillmentType and is not fixed to PICK_UP.
        content.confirmOrderRichContent = ConfirmOrderView.ConfirmOrderRichContent(
            items,
            null,
            null,
            orderId,
            fulfillmentType
        )
    }
}
