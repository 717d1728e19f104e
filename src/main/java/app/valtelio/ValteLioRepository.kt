/*
 * Reactive access check that returns a summary, and a data load that takes one.
 */
package app.valtelio

import io.reactivex.Completable
import io.reactivex.Single

interface ValteLioRepository {
    fun checkValteLioAppAccess(appId: String): Single<ValteLioSummary>
    fun getValteLioData(summary: ValteLioSummary): Completable
}
