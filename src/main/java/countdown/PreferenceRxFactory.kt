/*
 * Each createCountdown call returns a new ScreenTimeController built from the stored preference
 * and event hub. The shared instance slot starts out null.
 */
package countdown

import app.events2.EventHub
import app.preferences.ContentView
import app.screentime.option.ScreenTimeController
import countdown2.Countdown
import countdown2.ValueHolder

class PreferenceRxFactory(
  val preference: ContentView,
  val rxBus: EventHub
) : ValueHolder() {

  companion object {
    var instance: PreferenceRxFactory? = null
  }

  override fun createCountdown(): Countdown {
    return ScreenTimeController(preference, rxBus)
  }
}
