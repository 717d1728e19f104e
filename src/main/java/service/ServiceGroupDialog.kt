/*
 * Holds an optional listener that receives the chosen service with its position; when it is null,
 * no one is told.
 */
package service

import androidx.fragment.app.DialogFragment
import model.Service

/** Lists the services of one group; the picked one goes to [listener]. */
class ServiceGroupDialog : DialogFragment() {

    interface Listener {
        fun onServiceSelected(service: Service, position: Int)
    }

    var listener: Listener? = null
}
