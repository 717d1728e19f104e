// Stand-in for EasyImage's own file provider (the EasyImage picker library is not served on Maven Central).
package easyimage

import androidx.core.content.FileProvider

/**
 * Shares camera target files from cache/EasyImage under "<applicationId>.easyphotopicker.fileprovider"
 * (declared in the app manifest with @xml/easyimage_file_paths). A subclass so it can sit beside
 * the app's own FileProvider.
 */
class EasyImageFileProvider : FileProvider()
