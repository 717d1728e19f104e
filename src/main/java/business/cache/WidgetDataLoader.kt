/*
 * Refreshes the data behind every widget id that SolvaTraUpdater reports. It fetches accounts with
 * an empty search string and, when businessId is set, keeps only that business's accounts. Each
 * kept account's business profile and outlet are written into the widget store, and the updated
 * entries are collected. On the main thread, each entry is bound if buildQrData returns non-null,
 * or refreshed otherwise. Errors are ignored, and the service stops in doFinally either way.
 */
package business.cache

import app.api2.AccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import worker.BaseJob
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.preferences.ContentView
import app.preferences.WidgetStore
import app.solvatra.SolvaTraData
import app.solvatra.SolvaTraUpdater
import java.util.ArrayList

class WidgetDataLoader(
    val businessId: String?,
) : BaseJob(), KoinComponent {

    private val repository by inject<AccountApi>()
    private val cache by inject<WidgetStore>()
    private val adapter = ContentCache(get<ContentView>())

    private val widgetStore by lazy { SolvaTraUpdater.instance }

    override fun getCache(): ContentCache {
        return adapter
    }

    private val id = System.currentTimeMillis().toInt()
    override fun getId() = id

    override fun startDownload() {
        val widgetIds = widgetStore.getAllWidgetIds()
        // With no widget ids nothing is subscribed, so the doFinally stop is never reached from
        // this method.
        if (widgetIds.isNotEmpty()) {
            // The map step comes after observeOn, so the filtering and widget store writes run on
            // the main thread, not the IO thread.
            val disposable = repository.searchAccountsSingle("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { stopService() }
                .map { accounts ->
                    val updateList = ArrayList<SolvaTraData>()
                    var filtered = accounts
                    // A null businessId keeps every account; otherwise only accounts whose
                    // business profile id equals it are kept.
                    if (businessId != null) {
                        filtered = accounts.filter {
                            it.item.businessProfile.businessProfileId == businessId
                        }
                    }
                    // map is used only for its side effects and its result is dropped; updateList
                    // is filled inside the update block.
                    filtered.map { account ->
                        cache.updateWidgetData(
                            widgetIds,
                            account.item.outlet.outletId,
                            null
                        ) {
                            // If data is null the two assignments are skipped, but the entry is
                            // still added to updateList.
                            data?.businessProfile = account.item.businessProfile
                            data?.outlet = account.item.outlet
                            updateList.add(this)
                        }
                    }
                    updateList
                }
                .subscribe({ updateList ->
                    for (widgetData in updateList) {
                        // A null result from buildQrData means there is nothing to bind, so the
                        // widget is only refreshed.
                        val hasNotBuild: Boolean =
                            widgetStore.buildQrData(widgetData) == null
                        if (hasNotBuild) widgetStore.refreshWidget(widgetData.widgetId)
                        else widgetStore.bindWidget(widgetData.widgetId, widgetData)
                    }
                }, {})
            disposables.add(disposable)
        }
    }

    override fun cancel() = stopService()
}
