/*
 * Removes app events whose names the fetched app settings mark as deprecated. loadDeprecatedEvents
 * parses the restrictive data setting JSON: each event flagged is_deprecated_event adds its name
 * to deprecatedEventNames, and every other event gets a DeprecatedEventConfig holding its
 * deprecated_param list. filterDeprecatedEvents then deletes matching events from the caller's
 * list in place, but only while enabled is true. Both methods pass unexpected throwables to
 * CrashShieldHandler and return at once while it reports the object as crashing.
 */
package analytics.events

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEventFilter {
  var enabled = false
  val deprecatedParams = ArrayList<DeprecatedEventConfig>()
  val deprecatedEventNames: HashSet<String> = HashSet()

  class DeprecatedEventConfig(val eventName: String, var deprecatedParams: List<String>) {}

  @JvmStatic
  fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
    if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) return
    try {
      if (!enabled) {
        return
      }
      val iterator = events.iterator()
      while (iterator.hasNext()) {
        val name = iterator.next().name
        if (deprecatedEventNames.contains(name)) {
          // Removing through the iterator avoids the ConcurrentModificationException that removing
          // from the list inside a for loop would raise.
          iterator.remove()
        }
      }
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, DeprecatedEventFilter::class.java)
    }
  }

  @Synchronized
  fun loadDeprecatedEvents() {
    if (CrashShieldHandler.isObjectCrashing(this)) return
    try {
      val applicationId = FacebookSdk.getApplicationId()
      val settings: FetchedAppSettings = FetchedAppSettingsManager.queryAppSettings(
          applicationId, false) ?: return
      val json = settings.restrictiveDataSetting
      // A null or empty setting leaves both collections as earlier loads left them.
      if (json != null && json.length > 0) {
        val jsonObject = JSONObject(json)
        deprecatedParams.clear()
        val eventNames = jsonObject.keys()
        while (eventNames.hasNext()) {
          val eventName = eventNames.next()
          // getJSONObject throws if a value is not a JSON object; the Exception catch below then
          // ends parsing with the collections partly filled.
          val jsonArray = jsonObject.getJSONObject(eventName)
          if (jsonArray != null) {
            if (jsonArray.optBoolean("is_deprecated_event")) {
              deprecatedEventNames.add(eventName)
            } else {
              val deprecatedParamsJson: JSONArray? = jsonArray.optJSONArray("deprecated_param")
              val config = DeprecatedEventConfig(eventName, ArrayList())
              if (deprecatedParamsJson != null) {
                config.deprecatedParams = Utility.convertJSONArrayToList(deprecatedParamsJson)
              }
              deprecatedParams.add(config)
            }
          }
        }
      }
    } catch (e: Exception) {
      // Malformed settings are ignored
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, this)
    }
  }
}
