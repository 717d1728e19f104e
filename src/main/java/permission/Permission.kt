/*
 * Describes a runtime permission group: the manifest permissions to check and request, and the
 * request code used to match results.
 */
package permission

interface Permission {

    val permissions: Array<String>

    val requestCode: Int
}
