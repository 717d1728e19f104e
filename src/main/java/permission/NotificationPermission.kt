/*
 * POST_NOTIFICATIONS alone, under request code 4.
 */
package permission

import android.Manifest

class NotificationPermission : Permission {
    override val permissions: Array<String> =
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    override val requestCode: Int = 4
}
