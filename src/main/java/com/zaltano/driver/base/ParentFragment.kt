/*
 * Base fragment that inflates the subclass layout and sets mSharedPrefManager and mContext in
 * onCreateView, then calls initializeComponents from onViewCreated, so both fields are ready when
 * subclasses set up their views.
 */
package com.zaltano.driver.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class ParentFragment: Fragment(){

    protected var mLanguagePrefManager : LanguagePrefManager?= null
    lateinit var mSharedPrefManager  : SharedPrefManager
    protected lateinit var mContext        : Context
    protected var shouldExcuteOnResume = false

    protected abstract fun getLayoutResource(): Int
    protected abstract fun initializeComponents(view: View)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var root = inflater.inflate(getLayoutResource(),container,false)

        mSharedPrefManager = SharedPrefManager(requireContext())
        mContext = requireContext()

        return root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeComponents(view)
    }
    override fun onResume() {
        super.onResume()

        // False only on the first onResume; it is set to true there and never reset, so subclasses
        // can tell the first resume from later ones.
        if (!shouldExcuteOnResume) {


            shouldExcuteOnResume = true
        }
    }

}
