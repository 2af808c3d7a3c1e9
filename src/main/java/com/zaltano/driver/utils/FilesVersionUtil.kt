/*
 * getRealPathFromUri picks a candidate path from the URI kind, keeps it only if File.canRead
 * succeeds, and otherwise falls through to copyToCache. getDataColumn turns any query exception
 * into null, so a failed lookup leads to a copy attempt instead.
 */
package com.zaltano.driver.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked URI into a readable file path. File URIs give their path; document and MediaStore
 * URIs the _data path; where the provider gives none (newer Android, other apps' providers) the
 * content is copied into cacheDir and that copy's path is returned.
 */
object FilesVersionUtil {

    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path

        var path: String? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:rest, so "primary:Download/a.pdf" splits into
            // ["primary", "Download/a.pdf"].
            val split = DocumentsContract.getDocumentId(uri).split(":")
            if (uri.authority == "com.android.externalstorage.documents" && split[0].equals("primary", true)) {
                // An id with no colon gives "", which points at the storage root itself.
                path = Environment.getExternalStorageDirectory().toString() + "/" + split.getOrElse(1) { "" }
            } else if (uri.authority == "com.android.providers.media.documents" && split.size > 1) {
                val contentUri = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Files.getContentUri("external")
                }
                path = getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
            }
        } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            path = getDataColumn(context, uri, null, null)
        }
        // A path that exists but cannot be read is dropped just like null.
        if (path != null && File(path).canRead()) return path
        return copyToCache(context, uri)
    }

    private fun getDataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        // If the provider gives no display name, a timestamp name is used.
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: "file_${System.currentTimeMillis()}"
        val dir = File(context.cacheDir, "picked")
        dir.mkdirs()
        // Only the last segment of the name is kept, so a name containing slashes still lands
        // inside picked; a second pick with the same name overwrites the first copy.
        val file = File(dir, File(name).name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
