package com.zaltano.driver.utils.image_video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.zaltano.driver.listners.OnGettingResultBack
import com.zaltano.driver.utils.FilesVersionUtil
import com.zaltano.driver.utils.PermissionUtils
import com.zaltano.driver.utils.UploadImages

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AskImageVideo for a fragment host: the same three launchers (pick, pick then compress, capture
 * then compress), registered on the fragment, so it has to be built before the fragment is
 * started (in onCreate). Without the storage permissions it opens RequestStoragePermissionActivity.
 */
class AskImageVideoFragment(val request: Int, val mContext: Context, val fragment: Fragment, val mListener: OnGettingResultBack) {
    lateinit var mUri: Uri

    private val imageLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val imageUri = pickedUri(it) ?: return@registerForActivityResult
            CoroutineScope(Dispatchers.Main).launch {
                mListener.onGettingResult(request, it.data, resourceOf(imageUri))
            }
        }

    private val compressHighQualityImageLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val imageUri = pickedUri(it) ?: return@registerForActivityResult
            deliverCompressed(imageUri)
        }

    private val compressHighQualityCaptureLauncher: ActivityResultLauncher<Uri> =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success && this::mUri.isInitialized) deliverCompressed(mUri)
        }

    private fun pickedUri(result: ActivityResult): Uri? {
        return if (result.resultCode == Activity.RESULT_OK) result.data?.data else null
    }

    /**
     * The MediaStore row, or when that fails a FileResource holding only the URI and its path (none
     * when the path can't be resolved either).
     */
    private suspend fun resourceOf(uri: Uri): FileResource {
        return try {
            MediaStoreUtils.getResourceByUri(mContext, uri)
        } catch (e: Exception) {
            Log.e("ExceptionVideo", ">>> Exception Video First: ${e.message}")
            FileResource(uri, path = withContext(Dispatchers.IO) { runCatching { FilesVersionUtil.getRealPathFromUri(mContext, uri) }.getOrNull() })
        }
    }

    /**
     * Only a resolved file path can be compressed, so without one the listener is not called.
     * The path is swapped for the compressed copy before delivery.
     */
    private fun deliverCompressed(uri: Uri) {
        CoroutineScope(Dispatchers.Main).launch {
            val resulting = resourceOf(uri)
            val path = resulting.path ?: return@launch
            resulting.path = withContext(Dispatchers.Default) {
                UploadImages().resizeAndCompressImageBeforeSend(mContext, path, File(path).name)
            }
            mListener.onGettingResult(request, Intent(), resulting)
        }
    }

    private fun checkPermission(): Boolean {
        return PermissionUtils.hasPermissions(mContext, PermissionUtils.DOWNLOAD_PERMISSIONS)
    }

    private fun launchPicker(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent.type = "image/*"
        // As in AskImageVideo: launched on API 31 and above even when resolveActivity finds
        // nothing (package visibility hides the pickers there).
        if (intent.resolveActivity(mContext.packageManager) != null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            launcher.launch(intent)
        }
    }

    private fun openStorageRequest() {
        fragment.startActivity(AskImageVideo.PickActions.openStorageRequest(fragment.requireActivity() as AppCompatActivity))
    }

    fun chooseImage() {
        if (checkPermission()) launchPicker(imageLauncher) else openStorageRequest()
    }

    fun chooseHighQualityImage() {
        if (checkPermission()) launchPicker(compressHighQualityImageLauncher) else openStorageRequest()
    }

    fun chooseHighQualityCapture() {
        if (!checkPermission()) {
            openStorageRequest()
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val uri = MediaStoreUtils.createImageUri(mContext) ?: return@launch
            mUri = uri
            compressHighQualityCaptureLauncher.launch(uri)
        }
    }
}
