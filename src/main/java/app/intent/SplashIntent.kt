package app.intent

import android.content.Context
import android.content.Intent
import com.daltabex.payway.feature.splash.SplashActivity

class SplashIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context) : super(context, SplashActivity::class.java) {
        // Clears the current task, so the splash screen starts a fresh task as its only activity.
        flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
    }

    /**
     * Delegating keeps the task-clearing flags. The intents go through the splash screen's
     * non-exported alias, the only entry that opens them.
     */
    constructor(context: Context, intents: ArrayList<Intent>) : this(context) {
        setClassName(context, REDIRECT_ENTRY)
        putParcelableArrayListExtra("KEY_REDIRECT_INTENTS", intents)
    }

    companion object {
        /** SplashActivity's non-exported alias in the manifest. */
        const val REDIRECT_ENTRY = "com.daltabex.payway.feature.splash.SplashRedirectActivity"
    }
}
