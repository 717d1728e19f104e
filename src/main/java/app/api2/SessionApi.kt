/*
 * Declares credential calls: password and PIN changes take old, new and confirmation values, and
 * requestToken takes a username and password. Results come back as typed Singles, untyped Singles,
 * Completables, or nothing at all from setEnabled.
 */
package app.api2

import app.merchant.model.CompletedResponse
import app.merchant.model.ProfileResponse
import app.merchant.model.SuccessResponse
import io.reactivex.Completable
import io.reactivex.Single

interface SessionApi {
    fun loadConfig(username: String?): Single<CompletedResponse>
    /**
     * oldPassword may be null, but both new values are non-null.
     */
    fun saveSettings(oldPassword: String?, newPassword: String, confirmNewPassword: String): Single<ProfileResponse>
    fun removeSession(pin: String?): Single<ProfileResponse>
    fun getBackup(): Completable
    fun getCache(): Completable
    fun setEnabled(enabled: Boolean)
    /**
     * setEnabled returns nothing; getStatus is the only call here whose Single has no fixed type.
     */
    fun getStatus(): Single<*>
    /**
     * username and confirmUsername are non-null, unlike most String inputs in this interface.
     */
    fun createSession(username: String, confirmUsername: String, confirmPin: String?): Single<*>
    fun loadSettings(oldPin: String?, newPin: String?, confirmPin: String?): Single<SuccessResponse>
    fun requestToken(username: String?, password: String?): Single<ProfileResponse>
}
