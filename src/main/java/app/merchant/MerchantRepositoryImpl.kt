/*
 * Builds signed requests through PosApi for transaction lists, transaction detail, receipt and
 * report export, refunds, offline QR payments and a business-profile query. Each request takes a
 * time from BundleUtils.currentTime(). cryptUtil.sign(...) runs over chosen request fields,
 * usually including the stored name. Several responses are turned into a File, a Uri or a mapped
 * model by small function objects that receive this repository.
 */
package app.merchant

import android.content.Context
import app.api.PosApi
import app.api2.LoanApi
import app.crypto.HmacPasswordEncryptor
import app.mapper.PaymentSummaryMapper
import app.merchant.model.VelteMexPaymentRequest
import app.merchant.model.VelteMexPaymentResponse
import app.merchant.model.BusinessProfileRequest
import app.merchant.model.ReportExportRequest
import app.merchant.model.ReportParams
import app.merchant.model.RefundingRequest
import app.merchant.model.TransactionDetailsRequest
import app.merchant.model.TransactionReportRequest
import app.merchant.model.TransactionSummaryResponse
import app.preferences.ContentView
import app.merchant.model.ReportResponse
import app.merchant.model.Transaction
import app.merchant.model.TransactionDetail
import android.net.Uri
import io.reactivex.Single
import java.io.File
import app.util.BundleUtils

/**
 * Handles transaction, report, refund, offline QR and business profile requests.
 */
class MerchantRepositoryImpl(
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor,
    private val apiService: PosApi,
    val context: Context,
    private val gson: com.google.gson.Gson
) : LoanApi {

    /**
     * The page travels as text, so page 3 becomes "3". Fields not passed here (pagination,
     * filters, outletIds, showAbapayTip) are still signed with whatever values the request holds
     * by default.
     */
    override fun observeLoans(businessProfileId: String?, keyword: String, orderBy: String?, orderType: String?, page: Int):
            Single<TransactionSummaryResponse> {
        val requestTime = BundleUtils.currentTime()

        val request = TransactionReportRequest(
            businessProfileId,
            keyword,
            orderBy,
            orderType,
            "$page",
            requestTime
        )
        request.hash = cryptUtil.sign(
            businessProfileId,
            request.keyword,
            preference.name,
            request.requestTime,
            request.orderType,
            request.page,
            request.pagination,
            request.orderBy,
            request.filters,
            request.outletIds,
            request.showAbapayTip
        )
        // Same endpoint as observeLoanStatus, which sends filters and an outlet instead of a
        // keyword and a sort order.
        return apiService.getInstoreTransactionsV2(request)
    }

    override fun getLoan(transactionId: String): Single<TransactionDetail> {

        // Only the transaction ID and the time are given. The export type keeps the request's
        // default, and showAbaTip is signed as the request holds it.
        val request = TransactionDetailsRequest(transactionId, currentTime = BundleUtils.currentTime())
        request.hash = cryptUtil.sign(
            preference.name,
            transactionId,
            request.currentTime,
            request.showAbaTip
        )

        val single = apiService.getInstoreTransactionDetail(request)

        // PaymentSummaryMapper, built with the shared Gson, turns the response into a
        // TransactionDetail.
        return single.map(PaymentSummaryMapper(gson))
    }


    override fun updateLoan(transactionId: String?, exportType: String?): Single<File> {
        val requestTime = BundleUtils.currentTime()
        // A null transactionId is sent as an empty string but signed as null. exportType goes
        // unchanged to both the request and the hash.
        val request = TransactionDetailsRequest(transactionId.orEmpty(), exportType, requestTime)

        request.hash = cryptUtil.sign(
            preference.name,
            transactionId,
            request.currentTime,
            exportType,
            request.showAbaTip
        )

        val single = apiService.getInstoreTransactionDetailRaw(request)
        // ReceiptFileSaver gets this repository and turns the raw response into the returned File.
        val mapper = ReceiptFileSaver(this@MerchantRepositoryImpl)
        return single.map { mapper(it) }
    }

    override fun applyLoan(reportParams: ReportParams): Single<Uri> {
        val requestTime = BundleUtils.currentTime()
        val request = ReportExportRequest(
            reportParams.dateRange,
            reportParams.exportType,
            reportParams.outletId,
            reportParams.userId,
            reportParams.paymentMethods,
            requestTime
        )

        request.hash = cryptUtil.sign(
            preference.name,
            request.requestTime,
            request.dateRange,
            request.exportType,
            request.outletIds,
            request.userIds,
            request.supportedPaymentMethods,
            request.showAbapayTip
        )

        val single = apiService.getInstoreTransactions(request)
        // MediaStoreSaver gets the report parameters as well as this repository, and maps the
        // response to a Uri.
        val mapper = MediaStoreSaver(this@MerchantRepositoryImpl, reportParams)
        return single.map { mapper(it) }
    }

    override fun cancelLoan(
        refundId: String?,
        pin: String?,
        amount: String?,
        remark: String?
    ): Single<Transaction> {
        // The PIN is encrypted without the time and is not part of the hash. refundId and amount
        // are sent as empty strings when null but are signed as given. remark goes unchanged to
        // both.
        val request =
            RefundingRequest(
                refundId.orEmpty(), amount.orEmpty(),
                cryptUtil.encrypt(pin.orEmpty()), remark, timestamp = BundleUtils.currentTime()
            )
        request.hash = cryptUtil.sign(
            preference.name,
            request.timestamp,
            refundId,
            remark,
            amount
        )
        val single = apiService.refundTransaction(request)
        // ResultValueExtractor is a single shared object used as the function that maps the
        // response to a Transaction.
        val mapper = ResultValueExtractor
        return single.map { mapper(it) }
    }

    override fun observeLoanStatus(businessProfileId: String?, page: Int, filters: String?, outletIds: String?): Single<TransactionSummaryResponse> {
        val requestTime = BundleUtils.currentTime()
        val request =
            TransactionReportRequest(
                businessProfileId,
                page = "$page",
                requestTime = requestTime
            )
        // The date range (a filters JSON) and the chosen outlet; the list keeps the default order.
        request.filters = filters
        request.outletIds = outletIds
        // required_total_user_outlet is "1" only for page 1 or below, and "0" from page 2 on. The
        // value is always "1" or "0", so building the JSON by plain concatenation needs no
        // escaping.
        val requiredTotalUserOutlet = (if (page <= 1) 1 else 0).toString()
        request.additionalParam = "{\"required_total_user_outlet\":\"" + requiredTotalUserOutlet + "\"}"
        // keyword and additionalParam are not among the signed values here.
        request.hash = cryptUtil.sign(
            businessProfileId,
            preference.name,
            request.requestTime,
            request.orderType,
            request.page,
            request.pagination,
            request.orderBy,
            request.filters,
            request.outletIds,
            request.businessProfileId,
            request.showAbapayTip
        )
        return apiService.getInstoreTransactionsV2(request)
    }

    /**
     * The hash is built before the request because the request takes it at construction. The
     * literal "Offline_QR_Payment" is signed together with the name, the time and the raw QR
     * string. A null QR string is sent as empty but signed as null.
     */
    override fun observeLoanSchedule(qrString: String?): Single<VelteMexPaymentResponse> {
        val requestTime = BundleUtils.currentTime()
        val hash = cryptUtil.sign(
            preference.name,
            requestTime,
            "Offline_QR_Payment",
            qrString
        )
        val request = VelteMexPaymentRequest(qrString.orEmpty(), hash = hash, timestamp = requestTime)
        return apiService.submitVelteMexPayment(request)
    }

    override fun requestLoan(): Single<ReportResponse> {
        val user = this@MerchantRepositoryImpl.preference.state
        // With no stored user or merchant the ID falls back to an empty string, and the request is
        // still sent.
        val businessProfileId = user?.merchant?.businessProfileId ?: ""
        val requestTime = BundleUtils.currentTime()
        val request = BusinessProfileRequest(businessProfileId, requestTime, null)
        request.hash = cryptUtil.sign(businessProfileId, preference.name, request.requestTime)
        val single = apiService.countFilteredUsers(request)
        // ProfileFieldPopulator receives this repository and maps the ReportResponse before it is
        // returned.
        val mapper = ProfileFieldPopulator(this@MerchantRepositoryImpl)
        return single.map { mapper(it) }
    }
}
