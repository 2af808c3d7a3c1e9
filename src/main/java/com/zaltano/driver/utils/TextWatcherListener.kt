/*
 * Turns each TextWatcher callback into one OnTextChangeListener call, and which of the three
 * arguments are non-null tells the listener which phase fired.
 */
package com.zaltano.driver.utils

import android.text.Editable
import android.text.TextWatcher
import com.zaltano.driver.listners.OnTextChangeListener

class TextWatcherListener(private val listener: OnTextChangeListener) :
    TextWatcher {

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text is reported as all nulls, so the listener gets no empty string.
        if (charSequence.toString().isEmpty()) {
            listener.onTextChangeListener(null, null, null)
        } else {
            listener.onTextChangeListener(charSequence.toString(), null, null)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // The value 1 in the second slot marks the before-change phase and comes with the old
        // text.
        listener.onTextChangeListener(charSequence.toString(), 1, null)
    }

    override fun afterTextChanged(editable: Editable?) {
        listener.onTextChangeListener(null, null, editable)
    }
}
