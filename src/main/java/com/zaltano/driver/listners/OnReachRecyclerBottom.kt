/*
 * Callback carrying one flag that says whether the bottom was reached.
 */
package com.zaltano.driver.listners

interface OnReachRecyclerBottom {
    fun onReachBottom(reach: Boolean)
}
