/*
 * Single-method callback that receives one clicked item of type T.
 */
package com.zaltano.driver.listners

interface OnItemClickedGeneric<T> {
    fun onItemClicked(item: T)
}
