/*
 * Exposes a filtered view of the event hub. subject passes on only NotificationReceived events,
 * still typed as Any, so subscribers cast each item.
 */
package app.notifications.repository

import app.event.AppEvent
import app.events2.EventHub
import io.reactivex.Observable

/**
 * Where screens pick up in-app notifications: the NotificationReceived events that the push
 * service posts to the app's event hub.
 */
class NotificationRepository(eventHub: EventHub) {
    val appComponent = NotificationEvents(eventHub)

    class NotificationEvents(eventHub: EventHub) {
        val subject: Observable<Any> = eventHub.subject.filter { it is AppEvent.NotificationReceived }
    }
}
