/*
 * Lets an AppCompatActivity pick an image from the gallery, or take a photo, and hands the result
 * to a listener as a FileResource. The constructor registers three activity-result launchers. The
 * choose methods check storage permission and start one of them. Each callback turns the returned
 * URI into a FileResource through MediaStoreUtils, and if that lookup throws it builds a bare
 * FileResource around the URI and its real path. The two high-quality routes then compress the
 * file on a background dispatcher and deliver it on the main thread. AndroidX only accepts
 * launcher registration before the activity reaches STARTED, so the object must be built early,
 * for example while the activity is being created.
 */
package com.zaltano.driver.utils.image_video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.zaltano.driver.listners.OnGettingResultBack
import com.zaltano.driver.request_permission.RequestStoragePermissionActivity
import com.zaltano.driver.utils.FilesVersionUtil
import com.zaltano.driver.utils.PermissionUtils
import com.zaltano.driver.utils.UploadImages

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The request code is passed back unchanged with every result, so one listener can tell several
 * callers apart.
 */
class AskImageVideo(val request: Int, val mContext: Context, val act: AppCompatActivity, val mListener: OnGettingResultBack) {
    /**
     * Holds the MediaStore target that the camera writes into. Only chooseHighQualityCapture sets
     * it, and the capture callback reads it back.
     */
    lateinit var mUri: Uri
    private lateinit var imageLauncher: ActivityResultLauncher<Intent>
    private lateinit var compressHighQualityImageLauncher: ActivityResultLauncher<Intent>
    private lateinit var compressHighQualityCaptureLauncher: ActivityResultLauncher<Uri>


    init {
        act.lifecycleScope.launchWhenCreated {
            imageLauncher
            compressHighQualityImageLauncher
            compressHighQualityCaptureLauncher
        }

        // Plain gallery pick. On RESULT_OK the listener gets the original result Intent together
        // with the resolved FileResource, with no compression.
        imageLauncher = act.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val imageUri = it.data?.data!!
                CoroutineScope(Dispatchers.Main).launch {
                    var resulting: FileResource? = null
                    async {
                        try {
                            resulting = MediaStoreUtils.getResourceByUri(mContext, imageUri)
                        } catch (e: Exception) {
                            try {
                                Log.e("ExceptionVideo", ">>> Exception Video First: ${e.message}")
                                // The fallback keeps only the URI, the real path and a false flag,
                                // and leaves every other field null.
                                resulting = FileResource(
                                    imageUri,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    FilesVersionUtil.getRealPathFromUri(mContext, imageUri),
                                    false,
                                    null
                                )
                            } catch (e: Exception) {
                                Log.e("ExceptionVideo", ">>> Exception Video: ${e.message}")
                            }
                        }
                    }.await()
                    // If both lookups throw, resulting stays null and nothing is delivered.
                    resulting?.let { found -> mListener.onGettingResult(request, it.data, found) }
                }
            }
        }

        // Works like imageLauncher, but a failed real-path lookup gives a null path through
        // runCatching instead of dropping the whole result.
        compressHighQualityImageLauncher =
            act.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val imageUri = it.data?.data!!
                    CoroutineScope(Dispatchers.Main).launch {
                        var resulting: FileResource? = null
                        async {
                            try {
                                resulting = MediaStoreUtils.getResourceByUri(mContext, imageUri)
                            } catch (e: Exception) {
                                resulting = FileResource(
                                    imageUri,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    runCatching { FilesVersionUtil.getRealPathFromUri(mContext, imageUri) }.getOrNull(),
                                    false,
                                    null
                                )
                            }
                        }.await()
                        // Compression needs a file path, so a resource whose path is null is never
                        // delivered to the listener.
                        if (resulting?.path != null) {
                            CoroutineScope(Dispatchers.Default).launch {
                                // The file name is taken from the last path segment, so
                                // "/storage/emulated/0/DCIM/IMG_1.jpg" gives "IMG_1.jpg". The
                                // result replaces the original path before delivery.
                                var pathImage = UploadImages().resizeAndCompressImageBeforeSend(act, resulting?.path, File(resulting?.path!!).name)
                                withContext(Dispatchers.Main) {
                                    resulting?.path = pathImage
                                    // The listener gets an empty Intent here, not the picker's
                                    // data, so callers must read the compressed path from the
                                    // FileResource.
                                    mListener.onGettingResult(request, Intent(), resulting!!)
                                }
                            }
                        }
                    }
                }
            }


        compressHighQualityCaptureLauncher =
            act.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
                if (success && this::mUri.isInitialized) {
                    CoroutineScope(Dispatchers.Main).launch {
                        var resulting: FileResource? = null
                        async {
                            try {
                                resulting = MediaStoreUtils.getResourceByUri(mContext, mUri)
                            } catch (e: Exception) {
                                resulting = FileResource(
                                    mUri,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    runCatching { FilesVersionUtil.getRealPathFromUri(mContext, mUri) }.getOrNull(),
                                    false,
                                    null
                                )
                            }
                        }.await()
                        if (resulting?.path != null) {
                            CoroutineScope(Dispatchers.Default).launch {
                                // Same compression and delivery as the gallery route, applied to
                                // the file that the camera wrote to mUri.
                                var pathImage = UploadImages().resizeAndCompressImageBeforeSend(act, resulting?.path, File(resulting?.path!!).name)
                                withContext(Dispatchers.Main) {
                                    resulting?.path = pathImage
                                    mListener.onGettingResult(request, Intent(), resulting!!)
                                }
                            }
                        }
                    }
                }
            }
    }


    /**
     * All three choose methods gate on this check against PermissionUtils.DOWNLOAD_PERMISSIONS.
     */
    private fun checkPermission(): Boolean {
        return PermissionUtils.hasPermissions(act, PermissionUtils.DOWNLOAD_PERMISSIONS)
    }

    fun chooseImage() {
        if (checkPermission()) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
            intent.type = "image/*"
            // If no activity resolves, API 31 and above still launches the intent, while older
            // versions do nothing and no callback fires.
            if (intent.resolveActivity(act.packageManager) != null) {
                imageLauncher.launch(intent)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    imageLauncher.launch(intent)
                }
            }
        } else {
            // Without permission the pick is not started. The permission screen opens instead, and
            // nothing in this class retries the pick afterwards.
            act.startActivity(PickActions.openStorageRequest(act))
        }
    }

    /**
     * Uses the same permission and resolve checks as chooseImage, but the result goes through
     * compressHighQualityImageLauncher.
     */
    fun chooseHighQualityImage() {
        if (checkPermission()) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
            intent.type = "image/*"
            if (intent.resolveActivity(act.packageManager) != null) {
                compressHighQualityImageLauncher.launch(intent)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    compressHighQualityImageLauncher.launch(intent)
                }
            }
        } else {
            act.startActivity(PickActions.openStorageRequest(act))
        }
    }


    fun chooseHighQualityCapture() {
        CoroutineScope(Dispatchers.Main).launch {
            // The target URI is created before the permission check, so it exists even when the
            // camera is never launched. The !! throws inside the coroutine if createImageUri
            // returns null.
            mUri = MediaStoreUtils.createImageUri(act)!!
            if (checkPermission()) {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
                intent.type = "image/*"
                if (intent.resolveActivity(act.packageManager) != null) {
                    // TakePicture takes the URI it writes to, not an Intent. The pick intent above
                    // is used only for the resolve check.
                    compressHighQualityCaptureLauncher.launch(mUri)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        compressHighQualityCaptureLauncher.launch(mUri)
                    }
                }
            } else {
                act.startActivity(PickActions.openStorageRequest(act))
            }
        }
    }


    object PickActions {


        /**
         * Builds an explicit Intent for RequestStoragePermissionActivity, which each choose method
         * starts when checkPermission fails.
         */
        fun openStorageRequest(act: AppCompatActivity): Intent {
            return Intent(act, RequestStoragePermissionActivity::class.java)
        }
    }
}
