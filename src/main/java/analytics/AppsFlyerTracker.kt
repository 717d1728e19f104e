package analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import tracking.AnalyticsEvent

class AppsFlyerTracker {

  @JvmField
  var appsFlyerLib: AppsFlyerLib? = null

  companion object {
    lateinit var instance: AppsFlyerTracker
  }

  fun trackEvent(context: Context, event: AnalyticsEvent) {
    // Does nothing until appsFlyerLib is assigned; while it is null the event is dropped.
    appsFlyerLib?.logEvent(context, event.eventName, event.eventValues)
  }
}
