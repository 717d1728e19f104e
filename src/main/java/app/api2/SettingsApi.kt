package app.api2

/**
 * Only getLogger, isEnabled and buildRequest return anything; the other calls report no result.
 */
interface SettingsApi {
    fun getLogger(): mk.b_2?
    fun isEnabled(): Boolean
    fun refresh()
    fun buildRequest(trigger: Int, batchId: String?): pk.j_2?
    fun markRead(batchId: String?)
    fun startSync()
    fun stopSync()
    fun clearLocal(batchId: String?)
}
