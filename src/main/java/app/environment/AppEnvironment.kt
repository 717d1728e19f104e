package app.environment

/**
 * Each entry pairs a build flavor with an application id.
 */
enum class AppEnvironment(val productFlavor: String, val appId: String) {
    DEV(productFlavor = "dev", appId = "com.example.walletapp.test"),
    STAGE(productFlavor = "stage", appId = "com.example.walletapp.dev"),
    PROD(productFlavor = "prod", appId = "com.example.walletapp"),
    ;

    companion object Resolver {

        // Picks the entry whose flavor matches the "prod" build flavor, falling back to PROD.
        fun resolveCurrent(): AppEnvironment {
            // Checks DEV before STAGE, so the first match wins; with these flavors only PROD is
            // returned.
            return if ("prod" == DEV.productFlavor) {
                DEV
            } else if ("prod" == STAGE.productFlavor) {
                STAGE
            } else {
                PROD
            }
        }
    }
}
