/*
 * Maps each build flavor to its store bundle id, and keeps an App Store listing address and its
 * numeric id as companion constants.
 */
package app.environment

/**
 * Unlike AppEnvironment, this enum has no resolver, so callers pick an entry themselves.
 */
enum class StoreEnvironment(val productFlavor: String, val appBundleId: String,) {
    DEV(productFlavor = "dev", appBundleId = "com.example.merchantapp.dist",
    ),
    STAGE(productFlavor = "stage", appBundleId = "com.example.merchantapp.prepro",),
    PROD(productFlavor = "prod", appBundleId = "com.example.merchantapp",),
    ;

    companion object {

        const val IOS_PAY_WAY_STORE_URL =
            "https://apps.apple.com/kh/app/merchant-app/id0000000000"

        const val IOS_PAY_WAY_STORE_ID = "0000000000"
    }
}
