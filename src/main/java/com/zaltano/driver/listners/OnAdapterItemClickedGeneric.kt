/*
 * Single-method callback that receives one clicked item of type T.
 */
package com.zaltano.driver.listners

interface OnAdapterItemClickedGeneric<T> {
    fun onAdapterItemClicked(item: T)
}
