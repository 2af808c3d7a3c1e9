/*
 * Stand-in for com.budiyev.android:code-scanner (CodeScanner, CodeScannerView, DecodeCallback,
 * ErrorCallback, AutoFocusMode, ScanMode). There is no camera here: the view is a plain frame, and
 * startPreview decodes, with zxing, the picture file named by the system property
 * "codescanner.picture" when it is set.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.io.File
import java.io.IOException

class CodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Throwable)
}

enum class AutoFocusMode { SAFE, CONTINUOUS }

enum class ScanMode { SINGLE, CONTINUOUS, PREVIEW }

@Suppress("UNUSED_PARAMETER")
class CodeScanner(context: Context, scannerView: CodeScannerView) {

    var camera: Int = CAMERA_BACK
    var formats: List<BarcodeFormat> = ALL_FORMATS
    var autoFocusMode: AutoFocusMode = AutoFocusMode.SAFE
    var scanMode: ScanMode = ScanMode.SINGLE
    var isAutoFocusEnabled: Boolean = true
    var isFlashEnabled: Boolean = false
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null

    /** Looks at the picture once, in place of a camera frame; a code found goes to decodeCallback. */
    fun startPreview() {
        val picture = System.getProperty(PICTURE_PROPERTY) ?: return
        val bitmap = if (File(picture).canRead()) BitmapFactory.decodeFile(picture) else null
        if (bitmap == null) {
            errorCallback?.onError(IOException("Cannot read the picture $picture"))
            return
        }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to formats, DecodeHintType.TRY_HARDER to true)
        val result = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            return
        }
        if (scanMode != ScanMode.PREVIEW) decodeCallback?.onDecoded(result)
    }

    /** Nothing is held between previews. */
    fun releaseResources() {
    }

    companion object {
        const val CAMERA_BACK = -1
        const val CAMERA_FRONT = -2
        const val PICTURE_PROPERTY = "codescanner.picture"
        val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.values().toList()
    }
}
