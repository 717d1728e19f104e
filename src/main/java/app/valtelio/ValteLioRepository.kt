package app.valtelio

import appaccess.AppAccessResult
import servicedata.MiniServiceDataResult

/**
 * Access is checked by the string app id alone, while data is fetched with the whole summary.
 */
interface ValteLioRepository {
    fun checkValteLioAppAccess(appId: String): AppAccessResult
    fun getValteLioData(summary: ValteLioSummary): MiniServiceDataResult
}
