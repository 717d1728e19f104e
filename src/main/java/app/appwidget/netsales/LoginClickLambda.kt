/*
 * Binds the login button of a widget layout to a PendingIntent that opens the splash screen. The
 * request code is the millisecond clock cut to its low 32 bits by toInt. No widget id is involved,
 * so one instance serves any widget.
 */
package app.appwidget.netsales

import android.app.PendingIntent
import android.widget.RemoteViews
import app.intent.SplashIntent
import com.daltabex.payway.R

class LoginClickLambda(
    private val controller: NetSalesWidgetController
): (RemoteViews) -> Unit {

    override fun invoke(loginViews: RemoteViews) {
        val requestCode = System.currentTimeMillis().toInt()
        val context = controller.context
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            SplashIntent(context),
            controller.pendingIntentFlags
        )
        loginViews.setOnClickPendingIntent(R.id.btnLogin, pendingIntent)
    }
}
