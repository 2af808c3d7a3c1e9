package com.zaltano.driver.utils.request_permission.battery_factory.model

import com.zaltano.driver.R
import com.zaltano.driver.utils.request_permission.battery_factory.interfaces.IBattery

/**
 * Any phone without its own model: the system's "ignore battery optimizations" prompt.
 */
class CommonPhoneModel : IBattery {
    override fun getImages(): List<Int> = listOf(R.drawable.ic_battery_first)

    override fun getMessage(): Int = R.string.battery_optimization_message
}
