package com.zaltano.driver.listners

import android.text.Editable

/**
 * Callback receiving the changed text, an optional position and the Editable, all nullable.
 */
interface OnTextChangeListener {
    fun onTextChangeListener(text: String?, position: Int?, editable: Editable?)
}
