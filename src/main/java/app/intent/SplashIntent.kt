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
     * Delegating keeps the task-clearing flags.
     */
    constructor(context: Context, intents: ArrayList<Intent>) : this(context) {
        putParcelableArrayListExtra("KEY_REDIRECT_INTENTS", intents)
    }
}
