/*
 * Stores app settings, the session token, the signed-in merchant profile, business profile lists
 * and one-time UI flags in one SecurePreferences store, turning objects into JSON with Gson. Most
 * object getters catch parse failures and return null, an empty value or a default instead of
 * throwing. Objects are parsed afresh on every read, so a change only lasts once it is written
 * back, as setRefreshing does through setState. addItem, and fetchItems when sort is true, write
 * the business profile list through saveBusinessProfiles, which commits synchronously and then
 * posts BusinessProfileUpdated on the event hub. pause removes the session keys in one batch.
 */
package app.preferences

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.edit
import app.event.AppEvent
import app.events2.EventHub
import app.merchant.model.AppInfoResponse
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.LastLoggedInUser
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.RequestQr
import app.merchant.model.Widget
import app.screentime.option.ScreenTimeOption
import app.ui.helpers.PreferenceChangeObserver
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import locale.Language
import com.securepreferences.SecurePreferences

/**
 * เก็บค่าคอนฟิกของระบบเช่น ภาษา
 * ข้อมูลของ Shop ที่เข้าใช้งาน
 * access token
 *
 */
class AppPreferences(application: Context, private val gson: Gson, private val eventBus: EventHub ) : ContentView {

    /**
     * Holds one shared AppPreferences for the process; nothing in this class assigns it, so it
     * stays null until a caller does. The suppression silences the lint warning about a static
     * field holding an object that can reference a Context.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance : AppPreferences? = null
    }

    /**
     * Some setters take the editor from prefs.edit() directly; like prefs.edit { }, it hashes the
     * key and encrypts the value, so the matching getter reads them back.
     */
    private val prefs = SecurePreferences(application, "", null)

    /** Whether the language was changed since the app started. */
    var lastUpdatedLanguage = false

    /**
     * Returns the stored merchant's businessProfileId, or null when no profile is stored, the JSON
     * fails to parse or merchant is null; the local copy means the profile is parsed only once per
     * call.
     */
    override val email: String? get() {
        val state = state
        return state?.merchant?.businessProfileId
    }

    override fun getMessage(): String? {
        return prefs.getString("LINK_REFERRAL_CODE", null)
    }

    /**
     * A null message leaves any stored value in place; confirm() is what removes it.
     */
    override fun navigateTo(message: String?) {
        message?.let {
            // Stored under a hashed key with an encrypted value
            val editor = prefs.edit()
            editor.putString("LINK_REFERRAL_CODE", it)
            editor.apply()
        }
    }

    /**
     * Removes only the token; pause removes the token together with the rest of the session data.
     */
    override fun reload() {
        prefs.edit {
            remove("token")
        }
    }


    /**
     * Any exception inside runCatching gives null, so a missing key, broken JSON or a parsed
     * object whose contact is null all return null rather than a partial config.
     */
    override fun getConfig(): AppInfoResponse? {
        return runCatching {
            val json = prefs.getString("APP_INFORMATION", null)
            gson.fromJson(json, AppInfoResponse::class.java).apply {
                requireNotNull(contact)
            }
        }.getOrNull()
    }

    override fun setConfig(appInfo: AppInfoResponse) {
        prefs.edit {
            putString("APP_INFORMATION", gson.toJson(appInfo))
        }
    }

    /**
     * Falls back to the TIME_30_SECONDS value as text when nothing is stored; setName writes this
     * key and pause removes it, so after pause the default comes back.
     */
    override fun getTitle(): String {
        return prefs.getString("LOCK_SCREEN_TIME", ScreenTimeOption.TIME_30_SECONDS.value.toString()).orEmpty()
    }

    override fun setName(duration: String) {
        prefs.edit {
            putString("LOCK_SCREEN_TIME", duration.toString())
        }
    }

    override fun setSignatureValid(valid: Boolean) {
        prefs.edit { putBoolean("SIGNATURE_VALID", valid) }
    }

    override fun setDebuggable(debuggable: Boolean) {
        prefs.edit { putBoolean("DEBUGGABLE", debuggable) }
    }

    /**
     * Writes MISSED_CONFIRM_LOCK_SCREEN, the key isActive reads; isLoading reads
     * KEY_ACCOUNT_HOLDER_NAME_POPUP, which onDestroy sets.
     */
    override fun setLoading(enabled: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("MISSED_CONFIRM_LOCK_SCREEN", enabled)
        editor.apply()
    }

    override fun isLoading(): Boolean {
        return prefs.getBoolean("KEY_ACCOUNT_HOLDER_NAME_POPUP", false)
    }

    /**
     * Passing null stores the JSON text null, which the state getter parses back to null.
     */
    override fun setState(state: MerchantProfileResponse?) {
        val merchant = gson.toJson(state, MerchantProfileResponse::class.java)
        val editor = prefs.edit()
        editor.putString("user", merchant)
        editor.apply()
    }

    /**
     * Parsed from JSON on every access, so the returned object is a fresh instance and edits to it
     * are not stored until passed to setState. A missing key becomes an empty string, which Gson
     * reads as null; only JsonSyntaxException is caught here.
     */
    override val state: MerchantProfileResponse? get() {
        val merchant = prefs.getString("user", null).orEmpty()
        return try {
            gson.fromJson(merchant, MerchantProfileResponse::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * False when no profile is stored or it has no user.
     */
    override fun isReady(): Boolean {
        return state?.user?.isDynamicKeyboard ?: false
    }

    override fun isVisible(): Boolean {
        return prefs.getBoolean("REQUIRE_SETUP_BUSINESS_PROFILE", false)
    }

    override fun setVisibleFlag(enabled: Boolean) {
        prefs.edit { putBoolean("REQUIRE_SETUP_BUSINESS_PROFILE", enabled) }
    }


    override fun isActive(): Boolean {
        return prefs.getBoolean("MISSED_CONFIRM_LOCK_SCREEN", false)
    }


    override fun isEmpty(): Boolean {
        return prefs.getBoolean("OFFLINE_QR", false)
    }

    override fun clear() {
        prefs.edit { putBoolean("OFFLINE_QR", true) }
    }

    override fun isPremium(): Boolean {
        return prefs.getBoolean("intro_screen", false)
    }

    /**
     * Registers the PreferenceChangeObserver object as a change listener on this store; nothing in
     * this class unregisters it.
     */
    override fun showLoading() {
        val preferenceChangeObserver = PreferenceChangeObserver
        prefs.registerOnSharedPreferenceChangeListener(preferenceChangeObserver)
    }

    override fun getDetails(): LastLoggedInUser? {
        return runCatching {
            val lastLogin = prefs.getString("LAST_LOGGED_IN_USER", null)
            gson.fromJson(lastLogin, LastLoggedInUser::class.java)
        }.getOrNull()
    }

    override fun isOpen(): Boolean {
        return prefs.getBoolean("password_hint_message", false)
    }

    override fun showEmpty() {
        prefs.edit {
            putBoolean("intro_screen", true)
        }
    }

    override fun isSelected(): Boolean {
        return prefs.getBoolean("NEW_STATIC_QR_POP_UP", false)
    }

    override fun dismiss() {
        prefs.edit {
            putBoolean("NEW_STATIC_QR_POP_UP", true)
        }
    }

    override fun isChecked(): Boolean {
        return prefs.getBoolean("NOTIFICATION_BADGE", false)
    }

    override fun isBusy(): Boolean {
        return prefs.getBoolean("NEW_LABEL_SAVE_QR", false)
    }

    override fun hide() {
        prefs.edit {
            putBoolean("NEW_LABEL_SAVE_QR", true) }
    }

    override fun isRefreshing(): Boolean {
        return prefs.getBoolean("NEW_LABEL_CASHBACK", false)
    }

    override fun dismissDialog() {
        prefs.edit {
            putBoolean("NEW_LABEL_CASHBACK", true)
        }
    }

    /**
     * Does nothing when no profile is stored, and skips the write when the flag already matches.
     * With a null user the comparison null != enabled is true, so the unchanged profile is written
     * back.
     */
    override fun setRefreshing(enabled: Boolean) {
        val state = state ?: return
        if (state.user?.isDynamicKeyboard != enabled) {
            state.user?.setDynamicKeyboard(enabled)
            setState(state)
        }
    }

    override fun isOnline(): Boolean {
        return prefs.getBoolean("ANNOUNCEMENT_NOTIFICATION_BADGE", false)
    }


    override fun close() {
        prefs.edit { putBoolean("ANNOUNCEMENT_NOTIFICATION_BADGE", true) }
    }


    /**
     * Never returns null: a missing key makes Gson return null, the !! throws, and the catch hands
     * back a new default RequestQr, as it does for broken JSON.
     */
    override fun getPlan(): RequestQr {
        val json = prefs.getString("REQUEST_QR_INFO", null)
        return try {
            gson.fromJson(json, RequestQr::class.java)!!
        } catch (e: Exception) {
            RequestQr()
        }
    }

    /**
     * A null requestQr is stored as the JSON text null, which getPlan turns into a default
     * RequestQr.
     */
    override fun setPlan(requestQr: RequestQr?) {
        prefs.edit {
            val json = gson.toJson(requestQr, RequestQr::class.java)
            putString("REQUEST_QR_INFO", json)
        }
    }

    /**
     * A null widget leaves the stored value untouched; getStatus returns null when the key is
     * missing or the JSON is unparsable.
     */
    override fun setStatus(widget: Widget?) {
        widget?.let {
            prefs.edit {
                putString("WIDGET_SYNC", gson.toJson(it))
            }
        }
    }

    override fun getStatus(): Widget? {
        val json = prefs.getString("WIDGET_SYNC", null) ?: return null
        return runCatching {
            gson.fromJson(json, Widget::class.java)
        }.getOrNull()
    }


    /**
     * Clears session and per-account data in one edit. Language, device id, ssl_pub_key, app
     * information, the last logged-in user, the cashback lists and the one-time popup flags
     * survive.
     */
    override fun pause() {
        prefs.edit {
            remove("token")
            remove("user")
            remove("LOCK_SCREEN_TIME")
            remove("MISSED_CONFIRM_LOCK_SCREEN")
            remove("NOTIFICATION_BADGE")
            remove("ANNOUNCEMENT_NOTIFICATION_BADGE")
            remove("firebase_token")
            remove("BUSINESS_PROFILES")
            remove("REQUEST_QR_INFO")
            remove("WIDGET_SYNC")
        }
    }

    /**
     * True only when the join-cashback list holds a non-empty string equal to value; for example
     * with ["A1"], "A1" gives true, while "" gives false even if an empty string was stored.
     */
    override fun isValid(value: String): Boolean{
        return getJoinCashbackList().firstOrNull {
            it == value
        }?.isNotEmpty() == true
    }

    override fun isDirty(): Boolean {
        return prefs.getBoolean("SHOW_TELEGRAM_INSTRUCTION", false)
    }

    override fun resume() {
        prefs.edit {
            putBoolean("SHOW_TELEGRAM_INSTRUCTION", true)
        }
    }

    override fun showMessage(deviceId: String) {
        val editor = prefs.edit()
        editor.putString("device_id", deviceId)
        editor.apply()
    }

    override fun getShopId(): String {
        return prefs.getString("device_id", null).orEmpty()
    }

    override fun setTitle(token: String) {
        prefs.edit {
            putString("firebase_token", token)
        }
    }

    override fun getAccountName(): String {
        return prefs.getString("firebase_token", null).orEmpty()
    }

    override fun getToken(): String {
        return prefs.getString("ssl_pub_key", "").orEmpty()
    }

    override val name: String get() {
        return prefs.getString("token", null).orEmpty()
    }


    override fun setUserId(token: String) {
        prefs.edit {
            putString("token", token)
        }
    }

    /**
     * A missing language key resolves to ENGLISH.
     */
    override val language: Language get() {
        val langCode = prefs.getString("language", null)
        return langCode?.let {
            // Any stored code other than English or Chinese resolves to Khmer
            when (langCode) {
                Language.ENGLISH.value -> Language.ENGLISH
                Language.CHINESE.value -> Language.CHINESE
                else -> Language.KHMER
            }
        } ?: Language.ENGLISH
    }



    override fun setLanguage(language: Language) {
        prefs.edit {
            putString("language", language.value)
        }
    }

    override fun isConnected(): Boolean {
        return prefs.getBoolean("INFORM_USER_ABOUT_ROOTED_DEVICE", false)
    }

    override fun setEnabledFlag(enabled: Boolean) {
        prefs.edit {
            putBoolean("INFORM_USER_ABOUT_ROOTED_DEVICE", enabled)
        }
    }

    /**
     * Same lookup as isValid, but against the decline-cashback list.
     */
    override fun hasPermission(value: String): Boolean {
        return getDeclineCashbackList().firstOrNull {
            it == value
        }?.isNotEmpty() == true
    }

    /**
     * Appends value only when it is absent, so the list holds no duplicates, then rewrites the
     * whole list as a JSON array; if reading the list failed it starts empty and the write
     * replaces whatever was stored.
     */
    override fun setUrl(value: String) {
        val items = getJoinCashbackList()
        val index = items.indexOfFirst { it == value }

        // The shop does not exist
        if (index == -1) {
            items.add(value)
            prefs.edit {
                putString("BUSINESS_SHOW_JOIN_CASHBACK", gson.toJson(items))
            }
        }
    }

    /**
     * A missing key yields an empty string, Gson parses that to null, and toMutableList on null
     * throws inside runCatching, so the result is a new empty list rather than null.
     */
    private fun getJoinCashbackList(): MutableList<String> {
        return runCatching {
            val list =  gson.fromJson(prefs.getString("BUSINESS_SHOW_JOIN_CASHBACK", ""), Array<String>::class.java)
            list.toMutableList()
        }.getOrDefault(mutableListOf())
    }

    override fun clearItems() {
        prefs.edit {
            remove("BUSINESS_PROFILES")
        }
    }

    /**
     * A null shop is stored as the JSON text null, which getDetails reads back as null.
     */
    override fun setCurrentShop(currentShop: LastLoggedInUser?) {
        prefs.edit {
            putString("LAST_LOGGED_IN_USER", gson.toJson(currentShop))
        }
    }

    override fun reset() {
        prefs.edit {
            putBoolean("NOTIFICATION_BADGE", false)
        }
    }

    override fun refresh() {
        prefs.edit {
            putBoolean("NOTIFICATION_BADGE", true)
        }
    }

    override fun setSubtitle(pinning: String) {
        prefs.edit {
            putString("ssl_pub_key", pinning)
        }
    }

    /**
     * Returns null when the key is missing or the JSON cannot be parsed; addItem and fetchItems
     * then return without writing anything.
     */
    override fun getItems(): MutableList<BusinessProfileResponse.BusinessProfileSummary>? {
        return runCatching {
            val merchant = prefs.getString("BUSINESS_PROFILES", null)
            val listType = object : TypeToken<MutableList<BusinessProfileResponse.BusinessProfileSummary>>() {}.type
            gson.fromJson<MutableList<BusinessProfileResponse.BusinessProfileSummary>>(merchant, listType)
        }.getOrNull()
    }

    override fun setItems(businessProfiles: List<BusinessProfileResponse.BusinessProfileSummary>?) {
        prefs.edit {
            val json = gson.toJson(businessProfiles)
            putString("BUSINESS_PROFILES", json)
        }
    }

    /**
     * Replaces the entry whose businessProfileId matches and records its index in position. With
     * no match the list is saved unchanged, and the event is still posted with the given profile
     * if the commit succeeds.
     */
    override fun addItem(businessProfile: BusinessProfileResponse.BusinessProfileSummary) {
        val items = getItems() ?: return
        val size = items.size

        items.apply {
            // Update the shop object in the existing list.
            for (index in 0 until size) {
                if (get(index).businessProfileId == businessProfile.businessProfileId) {
                    set(index, businessProfile)
                    businessProfile.position = index
                    break
                }
            }

            // Apply data back to preferences
            saveBusinessProfiles(businessProfile, this)
        }
    }

    override fun showError() {
        prefs.edit {
            putBoolean("SHARE_LINK_POPUP", true)
        }
    }

    override fun isEnabled(): Boolean {
        return prefs.getBoolean("SHARE_LINK_POPUP", false)
    }

    /**
     * Same append-if-absent logic as setUrl, writing the decline-cashback list.
     */
    override fun setDescription(value: String) {
        val items = getDeclineCashbackList()
        val index = items.indexOfFirst { it == value }

        // The shop does not exist
        if (index == -1) {
            items.add(value)
            prefs.edit {
                putString("BUSINESS_SHOW_DECLINE_CASHBACK", gson.toJson(items))
            }
        }
    }

    /**
     * Same empty-list fallback as getJoinCashbackList, for the decline-cashback key.
     */
    private fun getDeclineCashbackList() : MutableList<String>{
        return runCatching {
            val list =  gson.fromJson(prefs.getString("BUSINESS_SHOW_DECLINE_CASHBACK", ""), Array<String>::class.java)
            list.toMutableList()
        }.getOrDefault(mutableListOf())
    }

    override fun onDestroy() {
        val editor = prefs.edit()
        editor.putBoolean("KEY_ACCOUNT_HOLDER_NAME_POPUP", true)
        editor.apply()
    }

    override fun onStop() {
        prefs.edit {
            putBoolean("password_hint_message", true)
        }
    }

    override fun confirm() {
        prefs.edit {
            remove("LINK_REFERRAL_CODE")
        }
    }

    /**
     * Runs action on the first item whose id matches and stores its index in position. shop is set
     * to every visited item, so with no match it ends as the last item, or null for an empty list.
     * When sort is true the list is committed and the event carries shop; otherwise setItems
     * applies it without posting an event.
     */
    override fun fetchItems(businessProfileId: String, sort: Boolean, action: (BusinessProfileResponse.BusinessProfileSummary?) -> Unit) {
        val items = getItems() ?: return
        val size = items.size

        // refresh the shop object in the existing list.
        var shop : BusinessProfileResponse.BusinessProfileSummary? = null
        items.apply {
            for (index in 0 until size) {
                val item = get(index)
                shop = item
                if (item.businessProfileId == businessProfileId) {
                    action.invoke(item)
                    item.position = index
                    break
                }
            }
        }
        if(sort){
            saveBusinessProfiles(shop, items)
        }else{
            setItems(items)
        }
    }

    /**
     * commit() writes synchronously and returns whether it succeeded, so the event is posted only
     * after the new list is on disk and only when item is not null.
     */
    private fun saveBusinessProfiles(item: BusinessProfileResponse.BusinessProfileSummary?, businessProfiles: List<BusinessProfileResponse.BusinessProfileSummary>) {
        prefs.edit().apply {
            putString("BUSINESS_PROFILES", gson.toJson(businessProfiles))
        }.commit().apply {
            if (this && item != null) {
                eventBus.post(AppEvent.BusinessProfileUpdated(item))
            }
        }
    }

    override fun refreshAll() {
        prefs.edit {
            remove("ANNOUNCEMENT_NOTIFICATION_BADGE")
        }
    }
}
