/*
 * Base for service-run jobs. Subclasses add their subscriptions to disposables so that stopService
 * can end them all together.
 */
package worker

import business.cache.ContentCache
import io.reactivex.disposables.CompositeDisposable

/**
 * A background job run by a service: identified by getId, started with startDownload and ended
 * with stopService or cancel. Its subscriptions are kept in disposables.
 */
abstract class BaseJob {
    val disposables = CompositeDisposable()

    abstract fun getId(): Int

    abstract fun getCache(): ContentCache

    abstract fun startDownload()

    abstract fun cancel()

    /** Ends the job's work: subscriptions still running are disposed. */
    open fun stopService() {
        // clear, unlike dispose, keeps the composite usable, so the same job can add new
        // subscriptions later.
        disposables.clear()
    }
}
