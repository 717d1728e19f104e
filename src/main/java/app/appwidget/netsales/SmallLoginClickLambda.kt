/*
 * Same splash-screen login binding as LoginClickLambda, but for a single small widget. It first
 * applies the controller's centering padding for that widget id. It then attaches a PendingIntent
 * with a clock-based request code to the login button.
 */
package app.appwidget.netsales

import android.app.PendingIntent
import android.widget.RemoteViews
import app.intent.SplashIntent
import com.daltabex.payway.R

class SmallLoginClickLambda(
    private val controller: NetSalesWidgetController,
    private val widgetId: Int
): (RemoteViews) -> Unit {

    override fun invoke(loginViews: RemoteViews) {
        controller.applyCenteringPadding(widgetId, loginViews)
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
