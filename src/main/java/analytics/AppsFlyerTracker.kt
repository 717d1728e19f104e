package analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import tracking.AnalyticsEvent

class AppsFlyerTracker {

  var appsFlyer: AppsFlyerLib? = null

  companion object {
    var instance: AppsFlyerTracker? = null
  }

  fun trackEvent(context: Context, event: AnalyticsEvent) {
    // Does nothing until appsFlyer is assigned; while it is null the event is dropped.
    appsFlyer?.logEvent(context, event.eventName, event.eventValues)
  }
}
