package com.zaltano.driver.utils.image_video

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.zaltano.driver.utils.FilesVersionUtil
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MediaStoreUtils {

    /**
     * Reads the MediaStore row of uri into a FileResource. Throws when the provider has no row for
     * it; the callers then fall back to FilesVersionUtil.
     */
    suspend fun getResourceByUri(context: Context, uri: Uri): FileResource = withContext(Dispatchers.IO) {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
            ?: throw FileNotFoundException(uri.toString())
        cursor.use {
            if (!it.moveToFirst()) throw FileNotFoundException(uri.toString())
            fun column(name: String): String? {
                val index = it.getColumnIndex(name)
                return if (index < 0) null else it.getString(index)
            }
            val mimeType = column(MediaStore.MediaColumns.MIME_TYPE) ?: context.contentResolver.getType(uri)
            FileResource(
                uri,
                column(MediaStore.MediaColumns.DISPLAY_NAME),
                column(MediaStore.MediaColumns.SIZE),
                column(MediaStore.Video.VideoColumns.DURATION),
                when {
                    mimeType?.startsWith("image/") == true -> FileType.IMAGE
                    mimeType?.startsWith("video/") == true -> FileType.VIDEO
                    else -> null
                },
                mimeType,
                // Where the row has no readable _data path (newer Android), a readable copy's.
                column(MediaStore.MediaColumns.DATA)?.takeIf { path -> File(path).canRead() }
                    ?: FilesVersionUtil.getRealPathFromUri(context, uri)
            )
        }
    }

    /**
     * A new, empty MediaStore image entry for the camera to write into; null when none could be
     * made.
     */
    suspend fun createImageUri(context: Context): Uri? = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }
}
