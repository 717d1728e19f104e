/*
 * Persists the chosen business and outlet as the configured widget's data, tagged with the
 * signed-in user's id and the business profile id, then asks the provider to redraw only that
 * widget.
 */
package app.solvatra

import app.merchant.model.BusinessData

class SaveWidgetAction(
    private val fragment: SolvaTraFragment,
    private val businessData: BusinessData,
) : () -> Unit {
    override fun invoke() {
        val widgetStore = fragment.widgetStore
        val provider = fragment.widgetProvider
        // A missing user id or profile id becomes an empty string rather than null.
        val username = provider.repository.state?.user?.id.orEmpty()
        val outletData = SolvaTraSetting(
            userId = username,
            outletId = businessData.outlet.outletId,
            businessProfileId = businessData.businessProfile.businessProfileId.orEmpty()
        )
        val qrData = SolvaTraData(
            widgetId = fragment.widgetId,
            data = businessData,
            settings = outletData
        )

        widgetStore.saveWidgetData(
            appWidgetId = fragment.widgetId,
            data = qrData
        )

        provider.updateWidgets(intArrayOf(fragment.widgetId))
    }
}
