/*
 * Implements IFactoryModel by mapping a phone name string to an IBattery implementation, with one
 * dedicated case and a common fallback.
 */
package com.zaltano.driver.utils.request_permission.battery_factory

import com.zaltano.driver.utils.request_permission.battery_factory.interfaces.IFactoryModel
import com.zaltano.driver.utils.request_permission.battery_factory.interfaces.IBattery
import com.zaltano.driver.utils.request_permission.battery_factory.model.CommonPhoneModel
import com.zaltano.driver.utils.request_permission.battery_factory.model.XiaomiPhoneModel

class PhoneBatteryFactory : IFactoryModel {
    override fun getPhoneModel(model: String): IBattery {
        // Lowercasing and trimming make " Xiaomi " match; any other value, including an empty one,
        // gets CommonPhoneModel.
        return when (model.lowercase().trim()) {
            "xiaomi" -> XiaomiPhoneModel()
            else -> {
                CommonPhoneModel()
            }
        }
    }
}
