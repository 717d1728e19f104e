/*
 * Handles a picked banner file. It stores the file's absolute path in the fragment's arguments
 * under ARG_BANNER, creating the bundle if needed, and marks the confirmation delegate confirmed
 * when that path is not blank. It then loads the file into the header's left icon, center-cropped,
 * falling back to a no-preview image on error.
 */
package app.cashback.ui3

import android.os.Bundle
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import java.io.File

class BannerFileSelectedAction(private val fragment: AddOutletFragment) : (File) -> Unit {
    override fun invoke(file: File) {
        val path = file.absolutePath
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putString("ARG_BANNER", path)
            }
        } else {
            fragment.arguments?.putString("ARG_BANNER", path)
        }
        val banner = fragment.arguments?.getString("ARG_BANNER")
        if (banner != null) {
            fragment.confirmationDialogDelegate.confirmed = banner.isNotBlank()
        }

        val request = Picasso.get().load(file)
            .error(R.drawable.ic_no_preview)
        request.fit().centerCrop()
        request.into(fragment.binding.includedHeader.leftIcon)
    }
}
