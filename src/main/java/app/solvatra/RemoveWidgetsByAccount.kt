/*
 * Finds each widget whose saved outlet id equals the given account, then clears its stored data
 * and refreshes it.
 */
package app.solvatra

class RemoveWidgetsByAccount(
    private val provider: SolvaTraUpdater,
    private val account: String?
) : () -> Unit {
    override fun invoke() {
        provider.getAllWidgetIds().forEach { appWidgetId: Int ->
            val outletData = provider.store.getWidgetData(appWidgetId)
            val outletId = outletData?.settings?.outletId

            // A null account also matches widgets with no stored data or settings, since their
            // outlet id is then null.
            if (outletId == account) {
                provider.store.updateWidgetData(
                    appWidgetId = appWidgetId,
                    modifiedData = ClearWidgetDataAction
                )

                provider.refreshWidget(appWidgetId)
            }
        }
    }
}
