/*
 * Refreshes one business profile from the network as a background job and, if the fetch fails,
 * writes the verification status the summary already carries into the cache instead. The profile
 * id and status both come from the constructor's summary. The fetch runs on an IO thread and is
 * observed on the main thread. stopService runs in doFinally whether the fetch succeeds or fails,
 * and the subscription is kept in the inherited disposables.
 */
package business.cache

import app.merchant.model.JsonPropertyPayload
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import worker.BaseJob
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.preferences.ContentView
import profilecache.cacheBusinessData
import app.repository.holder.OutletRepositoryHolder
import app.payway.model.VerificationStatus

class BusinessProfileLoader(
    private val summary: JsonPropertyPayload
) : BaseJob(), KoinComponent {

    private val repository by inject<OutletRepositoryHolder>()
    private val cache by inject<ContentView>()
    private val adapter = ContentCache(get<ContentView>())

    override fun getCache(): ContentCache {
        return adapter
    }

    /**
     * The id is the current time in milliseconds truncated to Int, so two jobs created in the same
     * millisecond get the same id.
     */
    private val id = System.currentTimeMillis().toInt()
    override fun getId() = id

    /**
     * Computed once at construction and passed both to the network fetch and to the fallback cache
     * update below.
     */
    private val verified = summary.verificationStatus == VerificationStatus.VERIFIED.value

    override fun startDownload() {
        val disposable = repository.fetchFromNetwork(summary.businessProfileId, verified)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { stopService() }
            .subscribe(
                {},
                {
                    // on failure, cache the status already known from the summary
                    cache.cacheBusinessData(
                        summary.businessProfileId,
                        summary.verificationStatus
                    )
                    // The trailing block assigns the summary's raw status value to
                    // verificationStatus on the object the cache update hands it.
                    cache.updateBusinessProfileSummaryCache(
                        summary.businessProfileId,
                        verified
                    ) {
                        verificationStatus = summary.verificationStatus
                    }
                }
            )
        disposables.add(disposable)
    }

    override fun cancel() = stopService()
}
