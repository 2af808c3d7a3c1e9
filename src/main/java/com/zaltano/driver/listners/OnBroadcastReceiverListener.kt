/*
 * Callback with the shape of onReceive, where both context and intent may be null.
 */
package com.zaltano.driver.listners

import android.content.Context
import android.content.Intent

interface OnBroadcastReceiverListener {
    fun onReceive(context: Context?, intent: Intent?)
}
