/*
 * Lets a fragment pick an image from the camera or the gallery, optionally crop it, and pass the
 * final file to a caller. showImageChooser shows an OptionsSheet under the tag IMAGE_CHOOSER. Its
 * selection goes to PermissionChoiceHandler, which checks permissions and starts the camera or
 * gallery activity. The host must forward its activity results to onActivityResult, which routes
 * the EasyImage request codes to EasyImage handlers with an ImageResultHandler. That handler
 * either calls onPicked at once or starts the crop activity under code 69, whose result comes back
 * through onActivityResult. The lazily built easyImage, cropConfig and permission objects are
 * shared by these classes, so a crop style set before a pick applies to that pick's crop.
 */
package app.cashier.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.ContentPermissionDialog
import app.payway.model.OptionContainer
import app.payway.model.OptionItem
import com.daltabex.payway.R
import crop.CropResult
import crop.UCropOptions
import easyimage.EasyImage
import easyimage.ImageSource
import easyimage.SaveFilesTask
import errors.ImagePickException
import permission.CameraPermission
import permission.StoragePermission
import logging.ErrorReporter
import views.ViewFinder
import java.io.File

/**
 * headerBinding, when given, gets a click listener that opens the chooser. titleRes is resolved
 * through requireContext while the picker is built, so the fragment must already be attached
 * (requireContext throws otherwise).
 */
class ImagePicker(val fragment: Fragment, headerBinding: ClickListenerBinder?, titleRes: Int) {

    /**
     * Built on first use. The same instance holds the pending camera file from the moment the
     * camera is started until its result is handled, so that round trip must go through this
     * picker.
     */
    internal val easyImage by lazy {
        val context = fragment.requireContext()
        EasyImage(context, EasyImage.Builder(context).folderName)
    }

    /**
     * Holds the crop style, the aspect ratio, and the source and destination URIs of the current
     * crop. ImageResultHandler writes the URIs just before it starts the crop activity.
     */
    internal val cropConfig by lazy { UCropOptions() }

    /** The crop settings of the next pick (style and aspect ratio), for callers outside this module's package. */
    val cropOptions: UCropOptions get() = cropConfig

    internal val storagePermission by lazy { StoragePermission() }
    internal val cameraPermission by lazy { CameraPermission() }

    /**
     * When false, the picked file goes straight to onPicked, and onActivityResult ignores request
     * code 69.
     */
    var cropEnabled = true

    /**
     * PermissionChoiceHandler treats a selected value of 0 as the camera choice and any other
     * value as the gallery, which matches the order of the two options listed here.
     */
    val option = fragment.requireContext().run {
        OptionContainer(
            optionLayoutId = R.layout.view_option_item,
            title = getString(titleRes),
            options = listOf(
                OptionItem(R.drawable.ic_takephoto, getString(R.string.take_photo)),
                OptionItem(R.drawable.ic_gallery, getString(R.string.upload_gallery))
            )
        )
    }

    /**
     * A sheet that the child fragment manager still holds under the tag, for example after the
     * fragment is recreated, gets a fresh PermissionChoiceHandler bound to this picker, so its
     * choices reach the current picker.
     */
    init {

        headerBinding?.bindClickListener { showImageChooser() }

        (fragment.childFragmentManager.findFragmentByTag("IMAGE_CHOOSER") as? OptionsSheet)
            ?.apply { setOnOptionSelectedListener(PermissionChoiceHandler(this@ImagePicker, this)) }

    }

    /**
     * call this function when any of these requests
     * needed for [UCropActivity] are processed:
     * 1) selecting image from documents;
     * 2) selecting image from gallery;
     * 3) dispatching photo from camera
     * */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        activity: FragmentActivity,
        onPicked: (File) -> Unit
    ) {
        val easyImage = this.easyImage
        // A new handler is made on each call and captures this call's onPicked.
        val callback = ImageResultHandler(this, onPicked)

        // request codes used by EasyImage
        if (requestCode in 34961..34965) {
            // 34963 is the only in-range code with no case here, so it maps to CHOOSER. The source
            // is used only when a cancel is reported.
            val source = when (requestCode) {
                34961 -> ImageSource.DOCUMENTS
                34962 -> ImageSource.GALLERY
                34964 -> ImageSource.CAMERA_IMAGE
                34965 -> ImageSource.CAMERA_VIDEO
                else -> ImageSource.CHOOSER
            }
            if (resultCode == Activity.RESULT_OK) {
                // Documents and gallery results need the returned intent. Without data, these
                // codes fire no callback at all.
                if (requestCode == 34961 && data != null) {
                    easyImage.handleDocumentsResult(data, activity, callback)
                } else if (requestCode == 34962 && data != null) {
                    easyImage.handleGalleryResult(data, activity, callback)
                } else if (requestCode == 34963) {
                    // A chooser result with data is a gallery pick, so the pre-created camera file
                    // is deleted. Without data, the photo was written into easyImage.cameraFile.
                    Log.d("EasyImage", "File returned from chooser")
                    if (data != null) {
                        easyImage.handleGalleryResult(data, activity, callback)
                        easyImage.deleteCameraFile()
                    } else if (easyImage.cameraFile != null) {
                        easyImage.handleCameraImageResult(activity, callback)
                    }
                } else if (requestCode == 34964) {
                    easyImage.handleCameraImageResult(activity, callback)
                } else if (requestCode == 34965) {
                    Log.d("EasyImage", "Video returned from camera")
                    val cameraFile = easyImage.cameraFile
                    if (cameraFile != null) {
                        val uri = cameraFile.uri
                        try {
                            if (uri.toString().isEmpty()) {
                                activity.revokeUriPermission(
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                )
                            }
                            // The camera file is wrapped in a one-element list. When copyToFolder
                            // is set, the copy to folderName runs on a new thread, and the
                            // callback is called at once without waiting for that copy.
                            val files = arrayListOf(cameraFile)
                            if (easyImage.copyToFolder) {
                                val folderName = easyImage.folderName
                                Thread(SaveFilesTask(activity, folderName, files.map { it.file })).start()
                            }
                            callback.onImagesPicked(files.toTypedArray(), ImageSource.CAMERA_VIDEO)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            callback.onError(
                                ImagePickException("Unable to get the picture returned from camera.", e),
                                ImageSource.CAMERA_IMAGE
                            )
                        }
                    }
                    easyImage.cleanup()
                }
            } else {
                // Any result that is not OK deletes the pending camera file and then reports a
                // cancel with the source chosen above. For example, code 34962 with
                // RESULT_CANCELED reports GALLERY.
                easyImage.deleteCameraFile()
                callback.onCanceled(source)
            }
        }

        // 69 is the uCrop request code
        if (cropEnabled && requestCode == 69 && data != null) {

            // On success, the output URI becomes a File for onPicked. An IllegalArgumentException
            // shows the unsupported-file message, and any other error, including null, shows the
            // generic message. A non-null error is also reported.
            val cropHandler = { result: CropResult ->
                when (result) {
                    is CropResult.CropSuccess -> {
                        onPicked(ViewFinder.toFile(result.uri))
                    }

                    is CropResult.CropError -> {
                        val messageRes = when (result.error) {
                            is IllegalArgumentException -> R.string.msg_file_not_supported
                            else -> R.string.something_went_wrong
                        }
                        showToast(this, messageRes)

                        result.error?.let { ErrorReporter.report(it) }
                    }
                    else -> {}
                }
            }

            // RESULT_OK without an output URI becomes an IllegalArgumentException, so the user
            // sees the unsupported-file message. Any other result code reads the error extra,
            // which may be null. A crop result that arrives without data is not handled at all.
            when (resultCode) {
                Activity.RESULT_OK -> cropHandler(
                    data.getParcelableExtra<Uri?>("com.yalantis.ucrop.OutputUri")?.let { CropResult.CropSuccess(it) }
                        ?: run { CropResult.CropError(IllegalArgumentException("uri is null")) }
                )

                else -> cropHandler(CropResult.CropError(data.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?))
            }
        }

    }

    /**
     * Takes effect on the next crop, because ImageResultHandler reads cropConfig.style when it
     * builds the crop intent.
     */
    fun setCropStyle(style: UCropOptions.CropStyle) {
        cropConfig.style = style
    }

    /**
     * Shows a new sheet only when none exists under the tag, so repeated taps don't stack sheets.
     * The option container is passed in the arguments under OPTION.
     */
    fun showImageChooser() {
        (fragment.childFragmentManager.findFragmentByTag("IMAGE_CHOOSER") as? OptionsSheet) ?: run {

            OptionsSheet().apply {
                arguments = Bundle().apply { putParcelable("OPTION", this@ImagePicker.option) }
                setOnOptionSelectedListener(PermissionChoiceHandler(this@ImagePicker, this))
            }.show(fragment.childFragmentManager, "IMAGE_CHOOSER")

        }
    }

    /** showImageChooser under the name the Java click listeners use. */
    fun showChooser() = showImageChooser()

    /** Dismisses the image chooser sheet if it is showing. */
    fun close() {
        (fragment.childFragmentManager.findFragmentByTag("IMAGE_CHOOSER") as? OptionsSheet)?.dismiss()
    }

    companion object {

        /**
         * The dialog text fills dialog_permission_content with the permission name first and the
         * action text second.
         */
        internal fun showPermissionDialog(picker: ImagePicker, @StringRes permissionRes: Int, @StringRes actionRes: Int) {
            val fragment = picker.fragment
            val content = fragment.getString(permissionRes).let {
                fragment.getString(R.string.dialog_permission_content, it, fragment.getString(actionRes))
            }
            ContentPermissionDialog.newInstance(content)
                .show(fragment.childFragmentManager, "PermissionDialogFragment")
        }

        /**
         * Uses requireContext, so it throws if the fragment is detached when a result or an error
         * arrives.
         */
        internal fun showToast(picker: ImagePicker, @StringRes messageResId: Int) {
            val context = picker.fragment.requireContext()
            Toast.makeText(
                context,
                context.getString(messageResId),
                Toast.LENGTH_SHORT
            ).show()
        }

    }
}
