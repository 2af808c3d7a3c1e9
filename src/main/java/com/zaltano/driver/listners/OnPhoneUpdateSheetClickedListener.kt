/*
 * Callback delivering a phone code and a phone number, either of which may be null.
 */
package com.zaltano.driver.listners

interface OnPhoneUpdateSheetClickedListener {
    fun onPhoneUpdated(phoneCode: String?, phone: String?)
}
