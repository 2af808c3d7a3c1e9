/*
 * writeTo copies the file into OkHttp's sink one buffer at a time. The number of bytes it writes
 * matches contentLength. It calls onProgressUpdate after each chunk, then onFinish after the loop,
 * or onError just before an IOException is rethrown.
 */
package com.zaltano.driver.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLConnection

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Streams the file as the request body and reports the share sent (0-100) after each chunk, then
 * onFinish, or onError when reading or sending fails.
 */
class ProgressRequestBody(private val mFile: File, private val mListener: UploadCallbacks) : RequestBody() {

    interface UploadCallbacks {
        fun onProgressUpdate(percentage: Int)
        fun onError()
        fun onFinish()
    }

    /**
     * Names with an unknown extension are sent as application/octet-stream.
     */
    override fun contentType(): MediaType? {
        return (URLConnection.guessContentTypeFromName(mFile.name) ?: "application/octet-stream").toMediaTypeOrNull()
    }

    override fun contentLength(): Long = mFile.length()

    override fun writeTo(sink: BufferedSink) {
        val fileLength = mFile.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded = 0L
        try {
            FileInputStream(mFile).use { input ->
                var read = input.read(buffer)
                // An empty file returns -1 at once, so the loop body and its division never run.
                while (read != -1) {
                    sink.write(buffer, 0, read)
                    uploaded += read
                    // Multiplying before dividing keeps whole percentages: 8192 of 3,000,000 bytes
                    // gives 819200 / 3000000 = 0, and 1,500,000 bytes gives 50.
                    mListener.onProgressUpdate((100 * uploaded / fileLength).toInt())
                    read = input.read(buffer)
                }
            }
        } catch (e: IOException) {
            mListener.onError()
            // The rethrow lets OkHttp fail the call as well as telling the listener.
            throw e
        }
        mListener.onFinish()
    }
}
