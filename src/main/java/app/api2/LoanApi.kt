package app.api2

import app.merchant.model.VelteMexPaymentResponse
import app.merchant.model.ReportParams
import app.merchant.model.TransactionSummaryResponse

/**
 * dateRangeFilter is an Int in observeLoanStatus but a String elsewhere, so callers convert it.
 */
interface LoanApi {
    fun getLoan(scope: String?): pk.j_2?
    fun requestLoan(): pk.j_2?
    fun observeLoanStatus(
        path: String?,
        dateRangeFilter: Int,
        terms: String?,
        lastId: String?
    ): ek.p_2<*>?
    fun cancelLoan(
        path: String?,
        dateRangeFilter: String?,
        page: String?,
        pageSize: String?
    ): pk.j_2?
    fun observeLoanSchedule(path: String?): ek.p_2<VelteMexPaymentResponse?>?
    fun observeLoans(
        path: String?,
        page: String?,
        pageSize: String?,
        dateRangeFilter: String?,
        limit: Int
    ): ek.p_2<TransactionSummaryResponse?>?
    fun applyLoan(scope: ReportParams?): pk.j_2?
    fun updateLoan(scope: String?, id: String?): pk.j_2?
}
