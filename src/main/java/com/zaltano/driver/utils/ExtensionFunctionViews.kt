package com.zaltano.driver.utils

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.zaltano.driver.R

/**
 * Marks a field, or the container around it, as filled (login_et_bg) or empty (unset_code_bg)
 * from the field's text. Callable as ExtensionFunctionViews.changeBackgroundColored(view, ...) and,
 * inside with(ExtensionFunctionViews), as view.changeBackgroundColored(...).
 */
object ExtensionFunctionViews {

    fun changeBackgroundColored(editText: EditText, context: Context) {
        editText.changeBackgroundColored(context)
    }

    fun changeBackgroundColored(container: View, editText: EditText, context: Context) {
        container.changeBackgroundColored(editText, context)
    }

    @JvmName("changeFieldBackgroundColored")
    fun EditText.changeBackgroundColored(context: Context) {
        background = ContextCompat.getDrawable(context, backgroundFor(this))
    }

    @JvmName("changeContainerBackgroundColored")
    fun View.changeBackgroundColored(editText: EditText, context: Context) {
        background = ContextCompat.getDrawable(context, backgroundFor(editText))
    }

    private fun backgroundFor(editText: EditText): Int {
        return if (editText.text.isNullOrEmpty()) R.drawable.unset_code_bg else R.drawable.login_et_bg
    }
}
