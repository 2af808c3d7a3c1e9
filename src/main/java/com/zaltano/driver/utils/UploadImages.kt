package com.zaltano.driver.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/**
 * Makes the upload copy of a picture: decoded at most MAX_SIDE pixels on its longer side, turned
 * upright from its EXIF orientation and written as JPEG to cacheDir/images/fileName. The source
 * file is left as it is.
 */
class UploadImages {

    /**
     * Returns the path of the new file, or null when there is no path or the picture can't be read.
     */
    fun resizeAndCompressImageBeforeSend(context: Context, filePath: String?, fileName: String): String? {
        if (filePath == null) return null
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(filePath, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

            // The largest power of two that keeps the longer side at MAX_SIDE or above.
            var sampleSize = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
                sampleSize *= 2
            }
            var bitmap = BitmapFactory.decodeFile(filePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
                ?: return null

            val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
            val matrix = Matrix()
            if (scale < 1f) matrix.postScale(scale, scale)
            matrix.postRotate(rotationOf(filePath))
            if (!matrix.isIdentity) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }

            val dir = File(context.cacheDir, "images")
            dir.mkdirs()
            val out = File(dir, fileName)
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            out.absolutePath
        } catch (e: Exception) {
            Log.e("UploadImages", ">>> ${e.message}")
            null
        }
    }

    private fun rotationOf(filePath: String): Float {
        return when (ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    }

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 80
    }
}
