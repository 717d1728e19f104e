package business.cache

import app.api2.AccountApi
import app.merchant.HeaderItemsMapper
import app.merchant.model.BusinessData
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.Item
import app.preferences.ContentView
import app.preferences.WidgetStore
import app.repository.holder.OutletRepositoryHolder
import app.repository.holder.UserRepositoryHolder
import app.solvatra.SolvaTraData
import io.reactivex.Single

/**
 * The app information (contact details and settings) from the server, stored for later reads;
 * true answers from the stored copy when there is one (BalanceApi.observeNotes).
 */
fun UserRepositoryHolder.fetchAccountsFromNetwork(useCache: Boolean) = repository.observeNotes(useCache)

/**
 * The business profile [businessProfileId] from the server, stored in the business list; with
 * [refresh] the selected business also takes its logo (AccountApi.setFavorite).
 */
fun OutletRepositoryHolder.fetchFromNetwork(businessProfileId: String, refresh: Boolean): Single<BusinessProfileResponse> =
    repository.setFavorite(businessProfileId, refresh)

/**
 * The businesses with their outlets as one row per outlet (HeaderItemsMapper); a non-empty
 * [title] adds a header row to each business.
 */
fun AccountApi.searchAccountsSingle(title: String): Single<List<Item<BusinessData>>> =
    observeOutletsWithBusiness().map(HeaderItemsMapper(title))

/**
 * Runs [update] on the stored business-list entry of [businessProfileId]; [commit] writes the list
 * at once and tells its observers (ContentView.fetchItems).
 */
fun ContentView.updateBusinessProfileSummaryCache(
    businessProfileId: String,
    commit: Boolean,
    update: BusinessProfileResponse.BusinessProfileSummary.() -> Unit,
) = fetchItems(businessProfileId, commit) { it?.update() }

/**
 * Runs [update] on the stored data of each widget in [widgetIds] that shows [outletId] (or, with
 * no outlet id, belongs to [merchantId]) and saves it (WidgetStore.updateWidgetsByFilter).
 */
fun WidgetStore.updateWidgetData(
    widgetIds: IntArray,
    outletId: String?,
    merchantId: String?,
    update: SolvaTraData.() -> Unit,
) = updateWidgetsByFilter(widgetIds, outletId, merchantId) { it.update() }
