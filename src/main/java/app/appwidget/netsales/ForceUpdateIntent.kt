/*
 * Builds intents in three ways. One opens ForceUpdateActivity with MESSAGE and ERROR_CODE extras,
 * where the error code may be null. One copies an existing intent. One targets a given component
 * and carries a widget reload event under EXTRA_APP_WIDGET_EVENT.
 */
package app.appwidget.netsales

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.event.AppEvent
import com.daltabex.payway.feature.splash.ForceUpdateActivity

class ForceUpdateIntent: Intent {

    constructor(context: Context, message: String, errorCode: String?) : super(context, ForceUpdateActivity::class.java) {
       with(this) {
           putExtra("MESSAGE", message)
           putExtra("ERROR_CODE", errorCode)
       }
    }

    constructor(intent: Intent) : super(intent)
    constructor(packageContext: ComponentName, data: AppEvent.AppWidgetNetSalesReload) {
        putExtra("EXTRA_APP_WIDGET_EVENT", data)
        component = packageContext
    }
}
