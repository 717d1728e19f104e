/*
 * Function object that builds a new StoragePermission on each invocation.
 */
package app.photo

import permission.StoragePermission

object DelegateFactory : () -> StoragePermission {

    override fun invoke() = StoragePermission()
}
