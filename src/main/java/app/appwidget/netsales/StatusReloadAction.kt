/*
 * Handles the end of one widget's net sales request, using the ids the request was started with,
 * and chooses between fresh, stored and error rendering.
 */
package app.appwidget.netsales

import app.merchant.model.NetSalesResponse
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import kotlin.jvm.internal.Ref

/**
 * Runs when the net sales request of a widget ends: renders the new net sales, or after a failure
 * the last stored ones (the data error when there are none), then disposes the request.
 */
class StatusReloadAction(
    private val controller: NetSalesWidgetController,
    private val widgetId: Int,
    private val businessId: String,
    private val outletId: String,
    private val disposableRef: Ref.ObjectRef<Disposable?>
): BiConsumer<NetSalesResponse?, Throwable?> {

    override fun accept(response: NetSalesResponse?, error: Throwable?) {
        // The error is never inspected: a null response and a response without net sales both fall
        // back to this widget's stored sales.
        val netSales = response?.netSales ?: controller.widgetDataStore.getSalesForWidget(widgetId)?.data
        if (netSales == null) {
            controller.showDataErrorWidget(widgetId)
        } else {
            // Outlet id "-1" stands for all outlets of the business.
            controller.postAppUpdate(RenderWidgetLambda(controller, widgetId, netSales, businessId, outletId == "-1"))
        }
        // Disposal comes last and is skipped when the reference holds nothing.
        disposableRef.element?.dispose()
    }
}
