/*
 * Inactivity timer whose period is the preference's getTitle value in seconds; when it finishes,
 * an AppWidgetRefreshed event is posted on the bus.
 */
package app.screentime.option

import app.event.AppEvent
import app.events2.EventHub
import app.preferences.ContentView
import app.ui.helpers.DateUtils
import countdown2.Countdown
import countdown2.TickCountDownTimer

class ScreenTimeController(
    private val preference: ContentView, private val rxBus: EventHub
) : Countdown {

    /**
     * The duration is read only once, at construction, so a changed preference applies only to a
     * new controller.
     */
    private val timer: TickCountDownTimer =
        DateUtils.secondsToMillis(preference.getTitle().toLong()).let { c1 ->
            TickCountDownTimer(c1, c1) {
                rxBus.post(AppEvent.AppWidgetRefreshed)
                timer.cancel()
            }
        }

    override fun start() {
        timer.start()
    }

    override fun stop() {
        timer.cancel()
    }

}
