/*
 * A RemoteViews block that does nothing.
 */
package widget

import android.widget.RemoteViews

val ContainerRemoteViewBlock: (RemoteViews) -> Unit = {}
