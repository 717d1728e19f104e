/*
 * Declares remote calls that each return an RxJava Single: one transaction's detail by id, a
 * report, two paged TransactionSummaryResponse lists, a call taking a refund id, PIN, amount and
 * remark that yields a Transaction, a lookup by QR string, a Uri from ReportParams, and an
 * exported File.
 */
package app.api2

import android.net.Uri
import app.merchant.model.ReportParams
import app.merchant.model.ReportResponse
import app.merchant.model.Transaction
import app.merchant.model.TransactionDetail
import app.merchant.model.TransactionSummaryResponse
import app.merchant.model.VelteMexPaymentResponse
import io.reactivex.Single
import java.io.File

interface LoanApi {
    fun getLoan(transactionId: String): Single<TransactionDetail>
    fun requestLoan(): Single<ReportResponse>
    /**
     * page is a plain non-null Int here, unlike the nullable page of PagedApi.
     */
    fun observeLoanStatus(
        businessProfileId: String?,
        page: Int,
        filters: String?,
        outletIds: String?
    ): Single<TransactionSummaryResponse>
    fun cancelLoan(refundId: String?, pin: String?, amount: String?, remark: String?): Single<Transaction>
    fun observeLoanSchedule(qrString: String?): Single<VelteMexPaymentResponse>
    /**
     * keyword is the only non-null String among these inputs.
     */
    fun observeLoans(
        businessProfileId: String?,
        keyword: String,
        orderBy: String?,
        orderType: String?,
        page: Int
    ): Single<TransactionSummaryResponse>
    fun applyLoan(reportParams: ReportParams): Single<Uri>
    fun updateLoan(transactionId: String?, exportType: String?): Single<File>
}
