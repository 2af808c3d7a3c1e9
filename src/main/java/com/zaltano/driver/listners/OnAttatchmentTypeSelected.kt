package com.zaltano.driver.listners

/**
 * type is 0 for a location and 1 for an image.
 */
interface OnAttatchmentTypeSelected {
    fun onAttatchSelected(type: Int)
}
