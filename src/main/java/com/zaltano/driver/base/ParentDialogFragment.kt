/*
 * Base dialog fragment that inflates the constructor's layout, removes the title, sizes the window
 * to full width and content height, centres it on a transparent background, and then passes the
 * view to initializeComponents. The subclass's cancellable decides whether back or an outside
 * touch dismisses it.
 */
package com.zaltano.driver.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

abstract class ParentDialogFragment (private val mLayout: Int): DialogFragment(mLayout){

    protected abstract val cancellable: Boolean
    protected abstract fun getListener(): DialogInterface.OnCancelListener?


    protected abstract fun initializeComponents(view: View)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        val view = inflater.inflate(mLayout,container,false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window!!.setBackgroundDrawable(ResourcesCompat.getDrawable(
            resources, android.R.color.transparent, null))

        dialog?.window!!.setGravity(Gravity.CENTER)
        this.isCancelable = cancellable
        // getListener is only called when cancellable is true; otherwise no cancel listener is
        // attached.
        if (cancellable) {
            dialog?.setOnCancelListener(getListener())
        }
        initializeComponents(view)



        return view
    }


}
