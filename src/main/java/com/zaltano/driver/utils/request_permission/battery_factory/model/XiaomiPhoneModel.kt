package com.zaltano.driver.utils.request_permission.battery_factory.model

import com.zaltano.driver.R
import com.zaltano.driver.utils.request_permission.battery_factory.interfaces.IBattery

/**
 * Xiaomi (MIUI) also stops background apps unless autostart is allowed, so it gets that page too.
 */
class XiaomiPhoneModel : IBattery {
    override fun getImages(): List<Int> = listOf(R.drawable.ic_battery_first, R.drawable.ic_battery_xiaomi_autostart)

    override fun getMessage(): Int = R.string.battery_optimization_xiaomi_message
}
