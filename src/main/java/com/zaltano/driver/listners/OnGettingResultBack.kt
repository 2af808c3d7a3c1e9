package com.zaltano.driver.listners

import android.content.Intent

import com.zaltano.driver.utils.image_video.FileResource

/**
 * The file picked or captured for request; data is the returned intent, null when the picker
 * returned none.
 */
interface OnGettingResultBack {
    fun onGettingResult(request: Int, data: Intent?, file: FileResource)
}
