package app.api2

/**
 * refreshWallet takes no input, while loadWallet needs a currency and terms.
 */
interface WalletApi {
    fun loadWallet(currency: String?, terms: String?): pk.j_2?
    fun refreshWallet(): pk.f_2?
}
