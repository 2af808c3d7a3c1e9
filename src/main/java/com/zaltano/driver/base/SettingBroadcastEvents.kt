/*
 * Wraps one LocalBroadcastManager receiver that passes every broadcast matching the filter to the
 * listener. The owner calls onResumeReceiver to register it and onStopReceiver to unregister the
 * same receiver.
 */
package com.zaltano.driver.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zaltano.driver.listners.OnBroadcastReceiverListener

class SettingBroadcastEvents(
    private val mContext: Context,
    private val intentFilter: IntentFilter,
    private val mListener: OnBroadcastReceiverListener
) {


    /**
     * Obtained lazily on first registration; onStopReceiver calls getInstance directly, which
     * returns the same singleton.
     */
    private val manager: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(mContext) }
    /**
     * Created once in init so registering and unregistering act on the same object.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver

    init {
        initializeObject(mContext)
    }

    private fun initializeObject(mContext: Context) {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                mListener.onReceive(context, intent)
            }
        }


    }

    fun onResumeReceiver() {
        manager.registerReceiver(broadcastReceiver, intentFilter)
    }


    fun onStopReceiver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver)
    }
}
