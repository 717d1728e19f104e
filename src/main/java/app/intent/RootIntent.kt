package app.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.daltabex.payway.feature.deeplink.RootActivity

class RootIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, intents: ArrayList<Intent>) : super(context, RootActivity::class.java) {
        // Carries follow-up intents for RootActivity. The same key is used by SplashIntent.
        // They go through RootActivity's non-exported alias, the only entry that opens them.
        setClassName(context, REDIRECT_ENTRY)
        putParcelableArrayListExtra("KEY_REDIRECT_INTENTS", intents)
    }

    constructor(context: Context, inAppDeepLink: String) : super(context, RootActivity::class.java) {
        // The deep link goes in as the intent data, not as an extra.
        data  = Uri.parse(inAppDeepLink)
    }

    companion object {
        /** RootActivity's non-exported alias in the manifest. */
        const val REDIRECT_ENTRY = "com.daltabex.payway.feature.deeplink.RootRedirectActivity"
    }
}
