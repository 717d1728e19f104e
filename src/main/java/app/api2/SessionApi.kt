package app.api2

import app.merchant.model.CompletedResponse
import app.merchant.model.SuccessResponse

/**
 * Return types differ per call, so results of different calls are not interchangeable.
 */
interface SessionApi {
    fun loadConfig(url: String?): ek.p_2<CompletedResponse?>?
    fun saveSettings(url: String?, key: String?, value: String?): pk.f_2?
    fun removeSession(
        id: String?
    ): pk.g_2?
    fun getBackup(): mk.a_2?
    fun getCache(): mk.a_2?
    fun setEnabled(enabled: Boolean)
    /**
     * setEnabled returns nothing; getStatus is the only call here yielding pk.i_2.
     */
    fun getStatus(): pk.i_2?
    fun createSession(param1: String?, param2: String?, param3: String?): pk.j_2?
    fun loadSettings(
        url: String?,
        id: String?,
        k: String?
    ): ek.p_2<SuccessResponse?>?
    fun requestToken(from: String?, to: String?): pk.j_2?
}
