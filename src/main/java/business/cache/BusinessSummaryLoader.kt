package business.cache

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loader.BaseLoader
import loader.BaseLoaderResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository.holder.UserRepositoryHolder
import results.JsonLoaderResult

class BusinessSummaryLoader : BaseLoader(), KoinComponent {

    private val repository by inject<UserRepositoryHolder>()

    override fun createResult(): BaseLoaderResult {
        return JsonLoaderResult()
    }

    /**
     * Millisecond time truncated to Int, so loaders created in the same millisecond share an id.
     */
    private val id = System.currentTimeMillis().toInt()
    override fun getId() = id

    override fun load() {
        // Success and error results are both discarded, and doFinally calls finish on the main
        // thread either way.
        val disposable = repository.fetchAccountsFromNetwork(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { finish() }
            .subscribe({}, {})
        disposables.add(disposable)
    }

}
