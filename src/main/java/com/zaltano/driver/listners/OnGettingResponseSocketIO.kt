/*
 * Callback taking a nullable payload of type T and two nullable strings.
 */
package com.zaltano.driver.listners

interface OnGettingResponseSocketIO<T> {
    fun onGettingFromSocket(data: T?, status: String?, elseNothing: String?)
}
