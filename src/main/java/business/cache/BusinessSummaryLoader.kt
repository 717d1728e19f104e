/*
 * Runs a network refresh of accounts through the user repository as a background job and stops the
 * service when it finishes. The success and error handlers are both empty, so any lasting effect
 * comes from what the repository does with the fetched data.
 */
package business.cache

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import worker.BaseJob
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository.holder.UserRepositoryHolder
import app.preferences.ContentView
import org.koin.core.component.get

class BusinessSummaryLoader : BaseJob(), KoinComponent {

    private val repository by inject<UserRepositoryHolder>()

    /**
     * Unlike the other loaders, this builds a new ContentCache on every call instead of keeping
     * one in a field.
     */
    override fun getCache(): ContentCache {
        return ContentCache(get<ContentView>())
    }

    /**
     * Time-based like the other loaders, so ids can collide within one millisecond.
     */
    private val id = System.currentTimeMillis().toInt()
    override fun getId() = id

    override fun startDownload() {
        val disposable = repository.fetchAccountsFromNetwork(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { stopService() }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    override fun cancel() = stopService()
}
