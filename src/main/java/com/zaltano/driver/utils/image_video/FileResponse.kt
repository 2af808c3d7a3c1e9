package com.zaltano.driver.utils.image_video

/**
 * A generic class that contains data and status about loading this data.
 */
sealed class FileResponse<out T : Any?> {
	/**
	 * Nothing lets Loading and UnknownError stand in for any FileResponse<T>.
	 */
	object Loading : FileResponse<Nothing>()

	data class UnknownError(val error: Throwable?) : FileResponse<Nothing>()

	data class Success<out T : Any?>(val body: T) : FileResponse<T>()
}
