/*
 * Shows long-lasting toasts with a custom layout: success and error messages each use their own
 * layout. Each call inflates a new view, puts the message in its TextView, sets that view on this
 * same Toast and shows it. DEPRECATION is suppressed because setting a custom toast view is
 * deprecated.
 */
package com.zaltano.driver.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.zaltano.driver.R

@Suppress("DEPRECATION")
class Toaster(private val mContext: Context) : Toast(mContext) {

    fun makeSuccessToast(message: String) {
        val li = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // No parent is given because the toast hosts the view.
        val v = li.inflate(R.layout.toast_custom_layout2, null)
        val textView = v.findViewById<TextView>(R.id.tvToastMessage2)
        textView.text = message

        view = v
        duration = LENGTH_LONG
        show()
    }

    fun makeErrorToast(message: String) {
        val li = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Same steps as the success toast, but with the error layout and its text id.
        val v = li.inflate(R.layout.toast_custom_layout3, null)
        val textView = v.findViewById<TextView>(R.id.tvToastMessage3)
        textView.text = message

        view = v
        duration = LENGTH_LONG
        show()
    }
}
