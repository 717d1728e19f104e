/*
 * Applies one outlet's fresh summary to widgets. It passes every widget id, the outlet id and the
 * account id to the store's filtered update, with a transform that rewrites each record and
 * redraws its widget.
 */
package app.solvatra

import app.merchant.model.OutletSummary
import app.merchant.model.PaymentMethod

class UpdateWidgetsAction(
    private val provider: SolvaTraUpdater,
    private val outlet: OutletSummary,
    private val accountId: String?,
    private val accountIds: List<PaymentMethod>?,
    private val outletName: String?
) : () -> Unit {
    override fun invoke() {
        provider.store.updateWidgetsByFilter(
            widgetIds = provider.getAllWidgetIds(),
            outletId = outlet.outletId,
            merchantId = accountId,
            transform = UpdateWidgetDataAction(
                provider = provider,
                outlet = outlet,
                accountIds = accountIds,
                outletName = outletName
            )
        )
    }
}
