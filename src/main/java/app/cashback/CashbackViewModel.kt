package app.cashback

import androidx.lifecycle.w_2
import app.api2.ProfileApi
import app.api2.TransferApi
import app.merchant.model.CashbackCampaign
import app.merchant.model.PaginatedResponse
import app.network.ApiResultHandler
import app.payway.model.CampaignStatus
import app.payway.model.CashbackDisplay
import app.state.BusinessSettingState
import app.text.TextFormatUtils
import app.ui3.ListState
import app.ui3.PageLoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import cashier.state.LoadState
import ek.p_2

/** Exposes separate live data for campaign events, the campaign list and campaign detail. */
class CashbackViewModel(
    private val repository: ProfileApi,
    private val outletRepository: TransferApi,
) : BaseViewModel() {

    /**
     * Internal so the action classes in this package can write it; events is the same object.
     */
    internal val mutableEvents = w_2<BusinessSettingState>()
    val events: w_2<BusinessSettingState> = mutableEvents

    private val mutableStatus = w_2<ListState>()
    val status: w_2<ListState> = mutableStatus

    private val mutableDetail = w_2<LoadState>()
    val detail: w_2<LoadState> = mutableDetail

    /**
     * Read at fetch time for every page, so set it before the loader requests pages.
     */
    var cashbackId: String = ""

    val loader = PagedLoader(
        object : PagedLoader.Callback<CashbackCampaign, PaginatedResponse<CashbackCampaign>> {
            override fun fetchPage(page: Int): p_2<PaginatedResponse<CashbackCampaign>> =
                repository.fetchRates(page = page, cashbackId = cashbackId)

            override fun onState(state: PageLoadState) {
                when (state) {
                    is PageLoadState.Loading -> {
                        mutableStatus.j(ListState.TransactionListLoading)
                    }
                    is PageLoadState.Idle -> {
                        mutableStatus.j(ListState.TransactionListInitialized)
                    }
                    is PageLoadState.Success -> {
                        // An empty page yields Empty(null) and never a Result.
                        if (state.response.items.isEmpty()) {
                            mutableStatus.j(ListState.Empty(null))
                        } else {
                            val items = state.response.items as MutableList<CashbackCampaign>
                            // Only the first item's status decides which items are shown.
                            val cashbackStatus = TextFormatUtils.parseIntOrDefault(0, items.first().cashbackStatus)
                            // Three items A, B, C: a stopped or completed A shows only C;
                            // otherwise A is current and C next. B is never shown. With one item,
                            // first and last are the same.
                            val cashback = if (items.size > 1) {
                                if (cashbackStatus == CampaignStatus.STOPPED.code ||
                                    cashbackStatus == CampaignStatus.COMPLETED.code
                                ) {
                                    CashbackDisplay(cashbackCurrent = items.last())
                                } else {
                                    CashbackDisplay(
                                        cashbackCurrent = items.first(),
                                        cashbackNext = items.last(),
                                    )
                                }
                            } else {
                                CashbackDisplay(cashbackCurrent = items.last())
                            }
                            mutableStatus.j(ListState.Result(cashback))
                        }
                    }
                    is PageLoadState.Failure -> {
                        // Network failures map to NoConnection; every other failure maps to Error.
                        if (state.error.isNetworkError()) {
                            mutableStatus.j(ListState.NoConnection(state.error))
                        } else {
                            mutableStatus.j(ListState.Error(state.error))
                        }
                    }
                }
            }
        },
    )

    /** Loads a single cashback campaign and posts loading, result and error states to [detail]. */
    fun loadCashback(cashbackId: String) {
        // The cashbackId parameter shadows the property and leaves it unchanged, so paging keeps
        // the old id.
        ApiResultHandler.handle(
            observable = repository.fetchLimit(cashbackId),
            onShowLoading = { mutableDetail.j(LoadState.Loading) },
            onHideLoading = { mutableDetail.j(LoadState.Finish) },
            onSuccess = { mutableDetail.j(LoadState.Result(it)) },
            onFailure = { mutableDetail.j(LoadState.Error(it)) },
            disposables = disposables,
        )
    }

    /**
     * Stops outstanding page loads when the view model is discarded.
     */
    override fun onCleared() {
        loader.cancelRequests()
        super.onCleared()
    }

}
