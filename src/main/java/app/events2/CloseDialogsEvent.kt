package app.events2

/** Posted on the event hub to close the open PIN dialogs. */
object CloseDialogsEvent
