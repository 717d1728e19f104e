/*
 * Receives the files that EasyImage returns. It either hands the first file to onPicked or, when
 * the picker has cropping enabled, starts the crop activity on that file. The crop intent carries
 * the input and output URIs, toolbar colours, and gesture and layout settings. The aspect ratio
 * comes from the picker's crop style, or from cropConfig.aspectRatio when the style sets none. The
 * crop result returns to the fragment under request code 69, where ImagePicker.onActivityResult
 * finishes the pick.
 */
package app.cashier.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import callbacks.PickCallback
import androidx.core.content.ContextCompat as ColorUtils
import com.daltabex.payway.R
import com.yalantis.ucrop.UCropActivity
import crop.AspectRatio
import crop.UCropOptions
import easyimage.ImageSource
import easyimage.MediaFile
import files.CacheFiles
import java.io.File

internal class ImageResultHandler(
    private val picker: ImagePicker,
    private val onPicked: (File) -> Unit
) : PickCallback() {

    /**
     * Only the first file is used. An empty array does nothing, so onPicked is never called.
     */
    override fun onImagesPicked(imageFiles: Array<MediaFile>, source: ImageSource) {
        if (imageFiles.isNotEmpty()) {

            val file = imageFiles[0].file

            if (picker.cropEnabled) {

                val cropConfig = picker.cropConfig
                val fragment = picker.fragment
                cropConfig.sourceFileUri = Uri.fromFile(file)
                // The output goes to a new cache file whose name includes the current time in
                // milliseconds, so successive crops write to separate files.
                cropConfig.destFileUri = Uri.fromFile(
                    CacheFiles.getCacheFile(
                        fragment.requireContext(),
                        "cropped_image_" + System.currentTimeMillis() + ".jpg"
                    )
                )

                val intent = Intent()
                val bundle = Bundle()

                bundle.putParcelable("com.yalantis.ucrop.InputUri", cropConfig.sourceFileUri)
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", cropConfig.destFileUri)

                val context = fragment.requireContext()
                val actBundle = Bundle()
                actBundle.putString(
                    "com.yalantis.ucrop.UcropToolbarTitleText",
                    context.getString(R.string.title_edit_photo)
                )
                actBundle.putInt("com.yalantis.ucrop.ToolbarColor", ColorUtils.getColor(context, R.color.colorPrimary))
                actBundle.putInt("com.yalantis.ucrop.StatusBarColor", ColorUtils.getColor(context, R.color.colorPrimaryDark))
                actBundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ColorUtils.getColor(context, R.color.white))
                actBundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", 500.0f)
                actBundle.putInt("com.yalantis.ucrop.DimmedLayerColor", ColorUtils.getColor(context, R.color.black_60))
                actBundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", false)
                actBundle.putIntArray("com.yalantis.ucrop.AllowedGestures", intArrayOf(1, 0, 0))
                actBundle.putBoolean("com.yalantis.ucrop.HideBottomControls", true)
                // BANNER fixes the ratio at 16:9. BUSINESS_LOGO and PROFILE_PHOTO fix it at 1:1,
                // with a circular dimmed layer and no crop frame. Any other style leaves the ratio
                // unset here.
                when (cropConfig.style) {
                    UCropOptions.CropStyle.BANNER -> {
                        actBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 16.0f)
                        actBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 9.0f)
                    }

                    UCropOptions.CropStyle.BUSINESS_LOGO, UCropOptions.CropStyle.PROFILE_PHOTO -> {
                        actBundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true)
                        actBundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", false)
                        actBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f)
                        actBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f)
                    }

                    else -> {}
                }

                val aspectRatio = cropConfig.aspectRatio
                // These ratio keys go into bundle, while the style's keys went into actBundle.
                // bundle.putAll(actBundle) below copies actBundle's entries over bundle's, so a
                // style's ratio replaces a non-default aspectRatio when both set one.
                if (aspectRatio != AspectRatio.DEFAULT) {
                    val ratioX = aspectRatio.x
                    val ratioY = cropConfig.aspectRatio.y
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioX", ratioX)
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioY", ratioY)
                }
                bundle.putAll(actBundle)

                // The activity is started from the fragment, so its result goes to the fragment's
                // onActivityResult, which has to forward it to ImagePicker.
                intent.setClass(fragment.requireContext(), UCropActivity::class.java)
                intent.putExtras(bundle)

                // 69 is the uCrop request code
                fragment.startActivityForResult(intent, 69)

            } else onPicked(file)

        }
    }

    /**
     * The throwable and the source are ignored, so every error shows the same generic message.
     */
    override fun onError(throwable: Throwable, source: ImageSource) {
        ImagePicker.showToast(picker, R.string.something_went_wrong)
    }
}
