package app.preferences

import app.merchant.model.AppInfoResponse
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.LastLoggedInUser
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.RequestQr
import app.merchant.model.Widget
import locale.LocalePreference

/**
 * This interface extends LocalePreference, so its implementers must also supply those locale
 * members.
 */
interface ContentView : LocalePreference {
    fun isPremium(): Boolean
    fun isValid(key: String): Boolean
    fun setConfig(config: AppInfoResponse)
    fun getConfig(): AppInfoResponse?
    fun setPlan(plan: RequestQr?)
    fun getPlan(): RequestQr?

    /** The printed-QR order settings (the stored plan), or the defaults when none is stored. */
    fun getOrderSettings(): RequestQr = getPlan() ?: RequestQr()

    fun getToken(): String?
    fun getShopId(): String?
    fun getAccountName(): String?
    fun hasPermission(permission: String): Boolean
    fun reset()
    fun setCurrentShop(shop: LastLoggedInUser?)
    /**
     * state and getDetails are null until a user and a last login are stored, like getConfig.
     */
    val state: MerchantProfileResponse?

    /** The signed-in merchant's profile (state). */
    val profile: MerchantProfileResponse?
        get() = state

    /** The signed-in merchant's profile (state). */
    fun current(): MerchantProfileResponse? = state

    /** The signed-in merchant's profile (state). */
    fun getCurrentMerchant(): MerchantProfileResponse? = state

    /** The signed-in merchant's profile (state), as the home click listeners read it. */
    fun getMerchantProfile(): MerchantProfileResponse? = state
    fun setState(state: MerchantProfileResponse?)
    fun isOnline(): Boolean
    fun getMessage(): String?
    /**
     * setItems accepts null, and getItems may return null.
     */
    fun setItems(items: List<BusinessProfileResponse.BusinessProfileSummary>?)
    fun addItem(item: BusinessProfileResponse.BusinessProfileSummary)
    fun getItems(): List<BusinessProfileResponse.BusinessProfileSummary>?
    fun isEmpty(): Boolean
    fun isConnected(): Boolean
    fun isLoading(): Boolean
    fun clear()
    fun isBusy(): Boolean
    fun setUrl(url: String)
    fun getDetails(): LastLoggedInUser?
    fun setName(name: String)
    val name: String
    fun getTitle(): String
    fun setTitle(title: String)
    val email: String?
    fun setDescription(description: String)
    fun getStatus(): Widget?
    fun setStatus(status: Widget?)
    fun setSubtitle(subtitle: String)
    fun setUserId(userId: String)
    fun onStop()
    fun onDestroy()
    fun pause()
    fun resume()
    fun isVisible(): Boolean
    fun isActive(): Boolean
    fun isChecked(): Boolean
    fun isDirty(): Boolean

    /** Whether the outlet's Telegram setup instructions were once shown expanded (the isDirty flag). */
    fun isTelegramInstructionExpanded(): Boolean = isDirty()

    /** Records that the Telegram setup instructions were shown expanded (sets the isDirty flag). */
    fun markTelegramInstructionExpanded() = resume()
    fun isOpen(): Boolean
    fun isSelected(): Boolean
    fun isEnabled(): Boolean
    fun setEnabledFlag(flag: Boolean)
    fun setVisibleFlag(flag: Boolean)
    fun clearItems()
    fun isRefreshing(): Boolean
    fun setRefreshing(flag: Boolean)
    fun isReady(): Boolean
    fun dismiss()
    fun dismissDialog()
    fun navigateTo(path: String?)
    fun showEmpty()
    fun showError()
    fun hide()
    fun showLoading()
    fun setLoading(isLoading: Boolean)
    /** Set by the splash once the app's signing certificate matched. */
    fun setSignatureValid(valid: Boolean)
    fun setDebuggable(debuggable: Boolean)
    fun reload()
    fun refresh()
    fun close()
    fun confirm()
    /**
     * The callback receives a nullable summary, so implementers can report that nothing was found.
     */
    fun fetchItems(filter: String, isSearch: Boolean, callback: (BusinessProfileResponse.BusinessProfileSummary?) -> Unit)
    /**
     * refreshAll and showMessage return Unit?, so a call may yield null instead of Unit.
     */
    fun refreshAll(): Unit?
    fun showMessage(message: String): Unit?

    /** The signed-in account (state), as the outlet detail sheet reads it. */
    val account: MerchantProfileResponse? get() = state

    /** Whether the owner has already seen the popup tip (the account-holder-name popup flag, isLoading). */
    fun isTooltipShown(): Boolean = isLoading()

    /** Stores state as the signed-in merchant's profile (setState). */
    fun save(state: MerchantProfileResponse?) = setState(state)
}
