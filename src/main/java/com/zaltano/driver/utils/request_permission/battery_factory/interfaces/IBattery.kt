package com.zaltano.driver.utils.request_permission.battery_factory.interfaces

/**
 * What BatteryOptimizationDialog shows for one make of phone.
 */
interface IBattery {
    /**
     * The instruction pictures, in page order.
     */
    fun getImages(): List<Int>

    /**
     * The string resource of the text above them.
     */
    fun getMessage(): Int
}
