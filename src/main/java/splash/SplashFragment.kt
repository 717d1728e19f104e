package splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.appwidget.netsales.WidgetAppIntent
import app.intent.AppNavigationIntent
import app.intent.HomeIntent
import app.intent.SplashIntent
import app.ui.BaseFragment
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R

/**
 * The launcher's content. Once the host's signature check has let the activity go on, it opens the
 * next screen: the introduction on the first run, then home for a signed-in user or the login
 * screen otherwise. Screens that a link asked for (KEY_REDIRECT_INTENTS) are opened instead.
 */
class SplashFragment : BaseFragment<BaseViewModel>(BaseViewModel::class, R.layout.fragment_splash) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingTasks.runWhenStarted { openNextScreen() }
    }

    private fun openNextScreen() {
        val activity = requireActivity()
        // A failed signature check finishes the activity: nothing is opened from it then.
        if (activity.isFinishing) return
        // Only the app itself can start the redirect alias; intents that other apps hand in are not opened.
        val redirectIntents = SplashIntent(activity.intent).takeIf { it.component?.className == SplashIntent.REDIRECT_ENTRY }
            ?.getParcelableArrayListExtra<Intent>("KEY_REDIRECT_INTENTS")
        when {
            !redirectIntents.isNullOrEmpty() -> activity.startActivities(redirectIntents.toTypedArray())
            // The intro marks itself shown, so it appears only until it has been opened once.
            !session.isPremium() -> startActivity(WidgetAppIntent(activity, 4, 0))
            session.state != null -> startActivity(HomeIntent(activity))
            else -> startActivity(AppNavigationIntent(activity, true))
        }
        activity.finish()
    }
}
