/*
 * Store transform for one widget record. It copies the fresh outlet name, banner and status into
 * the saved business data, replaces payment methods and the profile logo (from outletName) only
 * when given, then redraws the widget.
 */
package app.solvatra

import app.merchant.model.OutletSummary
import app.merchant.model.PaymentMethod

class UpdateWidgetDataAction(
    private val provider: SolvaTraUpdater,
    private val outlet: OutletSummary,
    private val accountIds: List<PaymentMethod>?,
    private val outletName: String?
) : (SolvaTraData) -> Unit {
    override fun invoke(data: SolvaTraData) {
        // With no saved business data, copying is skipped but the widget is still redrawn below.
        data.data?.let { businessData ->
            businessData.outlet.outletName = outlet.outletNameSrc
            businessData.outlet.banner = outlet.banner
            businessData.outlet.enabled = outlet.status

            accountIds
                ?.let(businessData.outlet.supportedPaymentMethods::assignMethods)

            outletName
                ?.let { businessData.businessProfile.logo = it }
        }

        // If no QR data can be built from the record, the widget is refreshed instead of bound.
        if (null == provider.buildQrData(data)) {
            provider.refreshWidget(data.widgetId)
        } else {
            provider.bindWidget(data.widgetId, data)
        }
    }
}
