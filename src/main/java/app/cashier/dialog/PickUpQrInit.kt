/*
 * Fills RichContent for a request to print a pick-up QR. The two subtitles are fixed resource
 * strings and the outlet name goes to title2. The order details go into a ConfirmOrderRichContent
 * built from the items, note, order id and pickup time.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.ConfirmOrderView
import com.daltabex.payway.ui.widget.PinContentView
import app.payway.model.ReceivingQrOption
import java.util.ArrayList

/**
 * Initializes the rich content of a pin dialog to request print of a pick up QR.
 */
internal class PickUpQrInit(
    private val launcher: PinDialogLauncher,
    private val outletName: String,
    private val items: ArrayList<Pair<String, String>>,
    private val note: String?,
    private val orderId: String,
    private val pickupTime: String
) : (PinContentView.RichContent) -> Unit {

    /**
     * The delivery type is always PICK_UP here. The note may be null and is forwarded as given.
     */
    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.title_request_printed_qr_for)
        content.subtitle3 = launcher.context.getString(R.string.hint_outlet)
        content.title2 = outletName
        content.confirmOrderRichContent = ConfirmOrderView.ConfirmOrderRichContent(
            items,
            note,
            orderId,
            pickupTime,
            ReceivingQrOption.DeliveryType.PICK_UP
        )
    }

}
