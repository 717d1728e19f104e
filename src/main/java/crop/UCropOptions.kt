/*
 * Holds the settings for one crop, filled in before the crop starts. Both uris start null, and
 * style and ratio start at DEFAULT, so nothing is forced until a caller sets them.
 */
package crop

import android.net.Uri

/**
 * What the next crop of an ImagePicker uses: the picked file, where the cropped copy goes, the
 * screen's crop style and an optional fixed aspect ratio.
 */
class UCropOptions {
    var sourceFileUri: Uri? = null
    var destFileUri: Uri? = null
    var style: CropStyle = CropStyle.DEFAULT
    var aspectRatio: AspectRatio = AspectRatio.DEFAULT

    /** BANNER crops 16:9; BUSINESS_LOGO and PROFILE_PHOTO crop a 1:1 circle; DEFAULT is free. */
    enum class CropStyle {
        DEFAULT,
        BANNER,
        BUSINESS_LOGO,
        PROFILE_PHOTO,
    }
}
