/*
 * Loads notifications page by page and turns each loader state into a ListState, which the screen
 * observes through state. For each page the loader calls fetchPage, which builds a repository
 * request for that page and the current notificationType. onState maps the loading, idle, result
 * and error states to list states. Pending requests are cancelled when the view model is cleared.
 */
package feature.notification.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.merchant.model.Notification2 as Notification
import app.merchant.model.PaginatedResponse
import app.repository.holder.OrderRepositoryHolder
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import io.reactivex.Single

class NotificationListViewModel(
    private val notifications: OrderRepositoryHolder
) :
    BaseViewModel() {
    private val mutableState: MutableLiveData<ListState> = MutableLiveData()
    val state: LiveData<ListState> = mutableState
    /**
     * Must be set before the first page is fetched, because fetchPage reads it and an unset
     * lateinit throws.
     */
    lateinit var notificationType: String

    val pagingHelper =
        PagedLoader<Notification, PaginatedResponse<Notification>>(object :
            PagedLoader.Callback<Notification, PaginatedResponse<Notification>> {
            override fun onState(ps: LoadState) {
                mutableState.value = when (ps) {
                    is LoadState.Loading -> {
                        ListState.TransactionListLoading
                    }
                    is LoadState.Idle -> {
                        ListState.TransactionListInitialized
                    }
                    is LoadState.Result -> {
                        val response = ps.response
                        // A null or empty item list gives Empty rather than Results with zero
                        // rows.
                        if (response.items.isNullOrEmpty()) {
                            ListState.Empty(null)
                        } else {
                            ListState.Results(response.items.orEmpty(), response.total)
                        }
                    }
                    is LoadState.Error -> {
                        val error = ps.error

                        // Network failures get their own state, separate from other errors.
                        if (error.isNetworkError) {
                            ListState.NoConnection(error)
                        } else {
                            ListState.Error(error)
                        }
                    }
                }
            }

            override fun fetchPage(page: Int): Single<PaginatedResponse<Notification>> {
                return notifications.repository.buildRequest(page, notificationType)
            }
        })

    override fun onCleared() {
        // Cancels pending page requests before the base clean-up runs.
        pagingHelper.cancelRequests()
        super.onCleared()
    }
}
