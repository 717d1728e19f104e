/*
 * Drives a referral screen through a single LiveData of ListState. A PagedLoader fetches referral
 * pages from the repository and maps each load state into a list state. The invite-link path
 * builds a short dynamic link as a Single, and handle reports that link's loading, result and
 * error on the same stream. List states and link states share mutableEvents, so an observer sees
 * both kinds interleaved and must tell them apart by type. resetPagination and onCleared both
 * cancel the pager's running requests.
 */
package app.referral

import androidx.lifecycle.MutableLiveData
import app.merchant.model.MyReferral
import app.merchant.model.PaginatedResponse
import app.repository.holder.ProductRepositoryHolder
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import io.reactivex.Single
import android.net.Uri
import app.network.ApiResultHandler
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class ReferralViewModel (private val myReferralsUseCase: ProductRepositoryHolder) : BaseViewModel() {

    /**
     * Public and mutable so the referral action classes can post to it directly; every post uses
     * setValue, which LiveData only allows on the main thread.
     */
    val mutableEvents = MutableLiveData<ListState>()

    /**
     * Refers to the very same MutableLiveData, so holders of events can write to it as well as
     * observe it.
     */
    val events = mutableEvents

    val pager =
        PagedLoader(object : PagedLoader.Callback<MyReferral, PaginatedResponse<MyReferral>> {

            override fun onState(state: LoadState) {
                // A result whose items are null or empty becomes Empty(null); otherwise Results
                // carries the items and the response total, e.g. 20 items with total 53 gives
                // Results(items, 53).
                val models = when (state) {
                    is LoadState.Idle -> ListState.TransactionListInitialized
                    is LoadState.Loading -> ListState.TransactionListLoading
                    is LoadState.Error -> {
                        val error = state.error
                        // Network failures map to NoConnection and all other failures to Error,
                        // and both keep the original exception.
                        if (error.isNetworkError) ListState.NoConnection(error) else ListState.Error(error)
                    }
                    is LoadState.Result -> if (state.response.items.isNullOrEmpty()) ListState.Empty(null) else ListState.Results(state.response.items.orEmpty(), state.response.total)
                }
                mutableEvents.setValue(models)
            }

            override fun fetchPage(page: Int): Single<PaginatedResponse<MyReferral>> {
                // The page number comes from the pager, which resetPagination sets back to 0.
                return myReferralsUseCase.repository.observePage(page)
            }
        })

    /**
     * The invite link for referral code code, shortened by Firebase Dynamic Links; imageUri (the
     * merchant's thumbnail), when given, is the link's preview image.
     */
    fun shareReferralLink(imageUri: Uri?, code: String): Single<Uri> = Single.create { emitter ->
        val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse("https://invite.example/referral?code=$code"))
            .setDomainUriPrefix("https://invite.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
        // Without an image the link is built with no social preview tags.
        if (imageUri != null) {
            builder.setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder().setImageUrl(imageUri).build()
            )
        }
        // If Firebase returns no short link, the long link from the same builder is emitted
        // instead; a failed request ends the Single with that error.
        builder.buildShortDynamicLink()
            .addOnSuccessListener { link -> emitter.onSuccess(link.shortLink ?: builder.buildDynamicLink().uri) }
            .addOnFailureListener { error -> emitter.onError(error) }
    }

    /**
     * Runs the link request and publishes its course on events: Loading, then Result with the
     * link or Error, then Idle.
     */
    fun handle(request: Single<Uri>) {
        ApiResultHandler.handle(
            request,
            { mutableEvents.setValue(ListState.Loading) },
            { mutableEvents.setValue(ListState.Idle) },
            { uri -> mutableEvents.setValue(ListState.Result(uri)) },
            { error -> mutableEvents.setValue(ListState.Error(error)) },
            disposables,
        )
    }

    /**
     * Drops the running page requests and starts paging again from the first page at the next
     * load.
     */
    fun resetPagination() {
        // Cancels the requests still running before the counters are reset, so a late page does
        // not land on the restarted list.
        pager.cancelRequests()
        pager.page = 0
        pager.hasMore = false
    }

    override fun onCleared() {
        // Stops pending page loads before the base class finishes its own cleanup.
        pager.cancelRequests()
        super.onCleared()
    }
}
