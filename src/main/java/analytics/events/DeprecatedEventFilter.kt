package analytics.events

import appsettings.AppSettings
import appsettings.AppSettingsManager
import appsettings.JsonUtils
import guard.InstrumentationGuard
import org.json.JSONArray
import org.json.JSONObject
import sdk.SdkConfig
import tracking.AppEvent

object DeprecatedEventFilter {
  /**
   * Filtering stays off until this is set; loading settings never sets it.
   */
  var enabled = false
  val deprecatedParams = ArrayList<DeprecatedEventConfig>()
  val deprecatedEventNames: HashSet<String> = HashSet()

  class DeprecatedEventConfig(val eventName: String, var deprecatedParams: List<String>) {}

  @JvmStatic
  fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
    if (InstrumentationGuard.isDisabled(DeprecatedEventFilter::class.java)) return
    try {
      if (!enabled) {
        return
      }
      val iterator = events.iterator()
      while (iterator.hasNext()) {
        val name = iterator.next().name
        if (deprecatedEventNames.contains(name)) {
          iterator.remove()
        }
      }
    } catch (t: Throwable) {
      InstrumentationGuard.report(DeprecatedEventFilter::class.java, t)
    }
  }

  @Synchronized
  fun loadDeprecatedEvents() {
    if (InstrumentationGuard.isDisabled(this)) return
    try {
      val applicationId = SdkConfig.getApplicationId()
      val settings: AppSettings = AppSettingsManager.fetchSettings(
          applicationId, false) ?: return
      val json = settings.deprecatedEvents
      if (json != null && json.length > 0) {
        // A non-object value makes getJSONObject throw; entries added before it are kept.
        val jsonObject = JSONObject(json)
        // Only the parameter configs are rebuilt; names from earlier loads stay in the set.
        deprecatedParams.clear()
        val eventNames = jsonObject.keys()
        while (eventNames.hasNext()) {
          val eventName = eventNames.next()
          val jsonArray = jsonObject.getJSONObject(eventName)
          if (jsonArray != null) {
            // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a to the
            // names and a config for b with [x].
            if (jsonArray.optBoolean("is_deprecated_event")) {
              deprecatedEventNames.add(eventName)
            } else {
              val deprecatedParamsJson: JSONArray? = jsonArray.optJSONArray("deprecated_param")
              val config = DeprecatedEventConfig(eventName, ArrayList())
              if (deprecatedParamsJson != null) {
                config.deprecatedParams = JsonUtils.toStringList(deprecatedParamsJson)
              }
              deprecatedParams.add(config)
            }
          }
        }
      }
    } catch (e: Exception) {
      // Malformed settings are ignored
    } catch (t: Throwable) {
      InstrumentationGuard.report(this, t)
    }
  }
}
