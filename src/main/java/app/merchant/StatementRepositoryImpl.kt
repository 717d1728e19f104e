/*
 * Builds signed statement and analytics requests for outlets and sends them through PosApi. Each
 * request takes BundleUtils.currentTime() as its timestamp, and its hash comes from
 * HmacPasswordEncryptor.sign over chosen fields plus the stored name. removeCard reuses
 * observeCardDetails for the current month and converts the answer with BriteLorMapper.
 */
package app.merchant

import app.api.PosApi
import app.api2.CardApi
import app.util.BundleUtils
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.MonthYearRequest
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OutletTrend
import app.merchant.model.PaginatedResponse
import app.merchant.model.BriteLorRequest
import app.merchant.model.BriteLorDateFilters
import app.merchant.model.BriteLorResponse
import app.preferences.ContentView
import app.ui.helpers.DateUtils
import io.reactivex.Single
import java.util.Calendar

internal class StatementRepositoryImpl(
    private val service: PosApi,
    private val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
): CardApi {
    /**
     * The stored merchant profile, which is null when nothing is stored.
     */
    override val client: MerchantProfileResponse?
        get() = preference.state

    override fun observeCards(
        accountId: String?,
        month: String,
        year: String,
        page: String
    ): Single<PaginatedResponse<OutletTrend>> {
        // the page size is part of the signed values
        val timestamp = BundleUtils.currentTime()
        // The signing order is year, then month, while MonthYearRequest takes month first. "25" is
        // signed but is not a request field.
        val hash = cryptUtil.sign(
            timestamp, accountId, year, month, page, "25", preference.name
        )
        return service.getTopRankingOutlets(
            MonthYearRequest(month, year, accountId, page, timestamp, hash)
        )
    }

    override fun removeCard(cardName: String?): Single<List<BriteLorDateFilters>> {
        // The current moment is moved to the start of its month. Both values below are read from
        // that instant.
        val startOfMonth = DateUtils.startOfMonthCalendar(Calendar.getInstance().timeInMillis).timeInMillis
        // Calendar.MONTH counts from zero, so March gives 2 + 1, sent as "3". The year comes from
        // the same start-of-month instant.
        return observeCardDetails(
                cardName,
                Calendar.getInstance().run { timeInMillis = startOfMonth; get(Calendar.MONTH) + 1 }.toString(),
                Calendar.getInstance().run { timeInMillis = startOfMonth; get(Calendar.YEAR) }.toString()
            ).map { BriteLorMapper(it) }
    }

    override fun observeCardDetails(outletId: String?, month: String, year: String): Single<BriteLorResponse> {
        // A null outletId is sent as an empty string, but sign below gets the raw value.
        val request = BriteLorRequest(outletId.orEmpty(), month, year, BundleUtils.currentTime())
        // The timestamp is signed first, then outletId, year, month and the stored name.
        request.setHash(cryptUtil.sign(request.timestamp, outletId, year, month, preference.name))
        return service.getAnalyticData(request)
    }
}
