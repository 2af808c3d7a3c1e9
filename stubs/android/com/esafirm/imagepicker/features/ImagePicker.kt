/*
 * Stand-in for com.github.esafirm:android-image-picker's features (registerImagePicker,
 * ImagePickerLauncher, ImagePickerConfig, ImagePickerMode, ImagePickerSavePath). The launcher opens
 * the system's picker (and, with isShowCamera, offers its camera) by intent; each picked image is
 * handed back as a file.
 */
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.model.Image
import java.io.File

enum class ImagePickerMode { SINGLE, MULTIPLE }

/** Where camera pictures go: under the app's Pictures folder when relative, else this folder. */
class ImagePickerSavePath(val path: String, val isRelative: Boolean = true)

class ImagePickerConfig(init: ImagePickerConfig.() -> Unit = {}) {
    var mode = ImagePickerMode.MULTIPLE
    // The launcher here reads none of theme, language, arrow colour, folder title, done-button
    // text or the always-show flag, which style the library's own picker screen.
    var theme = 0
    var language: String? = null
    var isIncludeVideo = false
    var arrowColor = 0
    var folderTitle: String? = null
    var imageTitle: String? = null
    var doneButtonText: String? = null
    var isShowDoneButtonAlways = false
    var limit = 999
    var isShowCamera = true
    var savePath = ImagePickerSavePath("Camera")

    // Callers set these three flags under both spellings.
    var includeVideo: Boolean
        @JvmName("includeVideo") get() = isIncludeVideo
        @JvmName("includeVideo") set(value) { isIncludeVideo = value }
    var showCamera: Boolean
        @JvmName("showCamera") get() = isShowCamera
        @JvmName("showCamera") set(value) { isShowCamera = value }
    var showDoneButtonAlways: Boolean
        @JvmName("showDoneButtonAlways") get() = isShowDoneButtonAlways
        @JvmName("showDoneButtonAlways") set(value) { isShowDoneButtonAlways = value }

    init {
        init()
    }
}

class ImagePickerLauncher internal constructor(private val launcher: ActivityResultLauncher<ImagePickerConfig>) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) = launcher.launch(config)
}

fun ComponentActivity.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher {
    val contract = PickImages()
    return ImagePickerLauncher(registerForActivityResult(contract) { callback(contract.images(this, it)) })
}

fun Fragment.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher {
    val contract = PickImages()
    return ImagePickerLauncher(registerForActivityResult(contract) { callback(contract.images(requireContext(), it)) })
}

private class PickImages : ActivityResultContract<ImagePickerConfig, Intent?>() {
    private var config = ImagePickerConfig()

    override fun createIntent(context: Context, input: ImagePickerConfig): Intent {
        config = input
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (input.isIncludeVideo) "*/*" else "image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.mode == ImagePickerMode.MULTIPLE && input.limit > 1)
        if (input.isIncludeVideo) pick.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        if (!input.isShowCamera) return pick
        return Intent.createChooser(pick, input.imageTitle)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? =
        if (resultCode == Activity.RESULT_OK) intent else null

    /** The picked files (a cancelled pick gives none), at most one in SINGLE mode, else the limit. */
    fun images(context: Context, data: Intent?): List<Image> {
        if (data == null) return emptyList()
        val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }
            ?: listOfNotNull(data.data)
        // With no output URI on the capture intent, the camera returns only a small thumbnail in
        // the data extra, and that thumbnail is what gets saved, not a full-size photo as the
        // library keeps.
        @Suppress("DEPRECATION")
        val files = if (uris.isNotEmpty()) uris.mapNotNull { toFile(context, it) }
        else listOfNotNull((data.extras?.get("data") as? Bitmap)?.let { saveCameraPicture(context, it) })
        // The system picker sets no count limit, so extra picks are cut here: five picked at limit
        // 3 keep the first three. Ids are list positions, not the library's media-store ids.
        return files.take(if (config.mode == ImagePickerMode.SINGLE) 1 else config.limit)
            .mapIndexed { index, file -> Image(index.toLong(), file.name, file.path) }
    }

    // A file URI is used as it is; other content is copied into the cache.
    private fun toFile(context: Context, uri: Uri): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "image"
        val file = File(File(context.cacheDir, "image_picker").apply { mkdirs() }, name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    // The camera's picture goes to the save path, or to the cache where that cannot be written.
    private fun saveCameraPicture(context: Context, picture: Bitmap): File {
        val savePath = config.savePath
        var folder = if (savePath.isRelative)
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir, savePath.path)
        else File(savePath.path)
        if (!folder.mkdirs() && !folder.canWrite()) folder = context.cacheDir
        val file = File(folder, "IMG_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
