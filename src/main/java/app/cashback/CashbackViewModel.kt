package app.cashback

import androidx.lifecycle.MutableLiveData
import app.api2.ProfileApi
import app.api2.TransferApi
import app.merchant.model.CashbackCampaign
import app.merchant.model.CashbackSetupParam
import app.merchant.model.PaginatedResponse
import app.network.ApiResultHandler
import app.payway.model.CampaignStatus
import app.payway.model.CashbackDisplay
import app.state.BusinessSettingState
import app.text.parseIntOrDefault
import app.ui3.ListState
import app.ui3.LoadState as PageLoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import cashier.state.LoadState
import io.reactivex.Single

/** Exposes separate live data for campaign events, the campaign list and campaign detail. */
class CashbackViewModel(
    val repository: ProfileApi,
    private val outletRepository: TransferApi,
) : BaseViewModel() {

    /**
     * Internal so the action classes in this package can write it; events is the same object.
     */
    internal val mutableEvents = MutableLiveData<BusinessSettingState>()
    val events: MutableLiveData<BusinessSettingState> = mutableEvents

    private val mutableStatus = MutableLiveData<ListState>()
    val status: MutableLiveData<ListState> = mutableStatus

    private val mutableDetail = MutableLiveData<LoadState>()
    val detail: MutableLiveData<LoadState> = mutableDetail

    /**
     * Read at fetch time for every page, so set it before the loader requests pages.
     */
    var cashbackId: String = ""

    val loader = PagedLoader(
        object : PagedLoader.Callback<CashbackCampaign, PaginatedResponse<CashbackCampaign>> {
            override fun fetchPage(page: Int): Single<PaginatedResponse<CashbackCampaign>> =
                repository.fetchRates(page = page, cashbackId = cashbackId)

            override fun onState(state: PageLoadState) {
                when (state) {
                    is PageLoadState.Loading -> {
                        mutableStatus.setValue(ListState.TransactionListLoading)
                    }
                    is PageLoadState.Idle -> {
                        mutableStatus.setValue(ListState.TransactionListInitialized)
                    }
                    is PageLoadState.Result -> {
                        // An empty page yields Empty(null) and never a Result.
                        if (state.response.items.isNullOrEmpty()) {
                            mutableStatus.setValue(ListState.Empty(null))
                        } else {
                            val items = state.response.items as MutableList<CashbackCampaign>
                            // Only the first item's status decides which items are shown.
                            val cashbackStatus = parseIntOrDefault(0, items.first().cashbackStatus)
                            // Three items A, B, C: a stopped or completed A shows only C;
                            // otherwise A is current and C next. B is never shown. With one item,
                            // first and last are the same.
                            val cashback = if (items.size > 1) {
                                if (cashbackStatus == CampaignStatus.STOPPED.code ||
                                    cashbackStatus == CampaignStatus.COMPLETED.code
                                ) {
                                    CashbackDisplay(current = items.last())
                                } else {
                                    CashbackDisplay(
                                        current = items.first(),
                                        future = items.last(),
                                    )
                                }
                            } else {
                                CashbackDisplay(current = items.last())
                            }
                            mutableStatus.setValue(ListState.Result(cashback))
                        }
                    }
                    is PageLoadState.Error -> {
                        // Network failures map to NoConnection; every other failure maps to Error.
                        if (state.error.isNetworkError) {
                            mutableStatus.setValue(ListState.NoConnection(state.error))
                        } else {
                            mutableStatus.setValue(ListState.Error(state.error))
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
            single = repository.fetchLimit(cashbackId),
            onStart = { mutableDetail.setValue(LoadState.Loading) },
            onFinish = { mutableDetail.setValue(LoadState.Finish) },
            onSuccess = { mutableDetail.setValue(LoadState.Result(it)) },
            onError = { mutableDetail.setValue(LoadState.Error(it)) },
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

    /** The business profile whose cashback campaigns are listed (the id the loader sends). */
    var businessProfileId: String
        get() = cashbackId
        set(value) {
            cashbackId = value
        }

    /**
     * Loads the cashback limits of the business (minimum percentage, maximum and minimum of the
     * max amount) for the set-up sheet: Empty at the start, Idle at the end, BusinessSettingSuccess
     * or ErrorState on [events]. The id is kept for the join request.
     */
    fun getOutletCashbackSetup(businessProfileId: String) {
        this.businessProfileId = businessProfileId
        ApiResultHandler.execute(
            repository.observeLimits(businessProfileId),
            ReloadResetAction(this),
            ReloadCancelAction(this),
            ResultLambda(this),
            ErrorLambda(this),
            disposables,
        )
    }

    /**
     * Joins the business of [getOutletCashbackSetup] to the cashback program with [param],
     * confirmed with [pin]: Empty at the start, Idle at the end, Success with the campaign or
     * ErrorState on [events].
     */
    fun submitCashbackSetup(param: CashbackSetupParam, pin: String) {
        ApiResultHandler.execute(
            repository.fetchByTypeAndCode(businessProfileId, pin, param),
            ClearStateAction(this),
            PostCancelAction(this),
            ItemLoadedLambda(this),
            ItemErrorLambda(this),
            disposables,
        )
    }

    /** Reloads the campaigns: reloadTrigger.emit(true) starts the loader again from the first page. */
    val reloadTrigger get() = loader
}
