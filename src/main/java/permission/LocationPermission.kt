/*
 * Asks for coarse and fine location together under request code 3; both must already be granted to
 * skip the request.
 */
package permission

import android.Manifest

class LocationPermission : Permission {
    override val permissions: Array<String> =
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    override val requestCode: Int = 3

}
