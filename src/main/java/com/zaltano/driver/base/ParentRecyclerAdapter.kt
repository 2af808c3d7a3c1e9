/*
 * Base RecyclerView adapter whose item count tracks dataList, giving subclasses a context and a
 * SharedPrefManager built from it.
 */
package com.zaltano.driver.base

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

abstract class ParentRecyclerAdapter<Item> internal constructor(
    context: Context,
    @JvmField protected var dataList: ArrayList<Item>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mContext: Context = context
    protected var mSharedPrefManager: SharedPrefManager = SharedPrefManager(context)
    override fun getItemCount(): Int {
        return dataList.size
    }
}
