/*
 * Reacts to a choice in the image chooser: 0 leads to the camera, and any other value leads to the
 * gallery. Each branch checks its runtime permission through PermissionManager and shows an
 * explanatory dialog when the permission is denied. On Android 10 (Q) and above, the gallery opens
 * without a storage check. Both activities start through EasyImage's caller with request codes
 * that ImagePicker.onActivityResult maps back. The sheet is dismissed after either choice,
 * whatever the permission outcome.
 */
package app.cashier.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.daltabex.payway.R
import easyimage.EasyImage
import easyimage.MediaFile
import permission.PermissionManager
import logging.ErrorReporter
import java.io.File

/**
 * Serves as the sheet's listener. Only the int argument p2 is read, and p1 is unused.
 */
internal class PermissionChoiceHandler(

    private val picker: ImagePicker,
    private val chooser: OptionsSheet
) : Function2<String, Int, Unit> {

    override fun invoke(p1: String, p2: Int) {

        if (p2 == 0) {

            PermissionManager.checkPermission(
                picker.fragment.requireActivity(), picker.cameraPermission
            ) {
                onAlreadyGranted {
                    openCamera()
                }
                onDenied { ImagePicker.showPermissionDialog(picker, R.string.camera_permission, R.string.action_take_photos) }
            }

        } else {
            // Clears earlier EasyImage state, then opens the picker under 34962, the code that
            // onActivityResult passes to handleGalleryResult. If no app handles ACTION_PICK, the
            // user gets a toast and the exception is reported.
            fun openGallery() {
                try {
                    val easyImage = picker.easyImage
                    easyImage.cleanup()
                    val caller = EasyImage.callerFor(picker.fragment)
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, easyImage.allowMultiple)
                    caller.startActivityForResult(intent, 34962)
                } catch (e: ActivityNotFoundException) {
                    ImagePicker.showToast(picker, R.string.msg_cannot_handle_intent_action)
                    ErrorReporter.report(e)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) openGallery()
            else PermissionManager.checkPermission(picker.fragment.requireActivity(), picker.storagePermission) {
                onAlreadyGranted { openGallery() }
                onDenied { ImagePicker.showPermissionDialog(picker, R.string.storage_permission, R.string.action_upload_photos) }
            }
        }

        // Runs for both choices once the branch above returns, including when a permission dialog
        // is being shown.
        chooser.dismiss()
    }

    // creates a temporary file in the cache and asks a camera app to write the photo into it
    private fun openCamera() {
        val easyImage = picker.easyImage
        val fragment = picker.fragment
        easyImage.cleanup()
        val caller = EasyImage.callerFor(fragment)
        val context = easyImage.context
        // The photo goes into cacheDir/EasyImage. createTempFile adds its own unique part between
        // the ei_ prefix and .jpg. FileProvider needs a provider declared with the authority made
        // of the package name plus .easyphotopicker.fileprovider.
        val folder = File(context.cacheDir, "EasyImage")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val file = File.createTempFile("ei_" + System.currentTimeMillis(), ".jpg", folder)
        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".easyphotopicker.fileprovider",
            file
        )
        // Stored on the shared easyImage, so that onActivityResult can find the photo when code
        // 34964 returns.
        easyImage.cameraFile = MediaFile(uri, file)

        val activity = (caller.activity ?: caller.fragment?.activity ?: caller.legacyFragment?.activity)!!
        val fileUri = easyImage.cameraFile!!.uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // Each app that can handle the capture intent is granted read and write access to the
            // output URI. A failure here is only printed, and the camera is still started.
            for (info in activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                activity.grantUriPermission(
                    info.activityInfo.packageName,
                    fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If no camera app exists, the pending state is cleaned up and nothing is started, so no
        // result will arrive.
        if (intent.resolveActivity(context.packageManager) != null) {
            caller.startActivityForResult(intent, 34964)
        } else {
            Log.e("EasyImage", "No app capable of handling camera intent")
            easyImage.cleanup()
        }
    }
}
