package com.zaltano.driver.listners

/**
 * position is 0 for a freelance driver and 1 for a company driver.
 */
interface OnSignInBottomSheetClickedListener {
    fun onSignInBottomSheetClicked(position: Int?)
}
