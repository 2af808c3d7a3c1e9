/*
 * Contract for choosing an IBattery implementation from a phone name string.
 */
package com.zaltano.driver.utils.request_permission.battery_factory.interfaces

import com.zaltano.driver.utils.request_permission.battery_factory.interfaces.IBattery

interface IFactoryModel {
    fun getPhoneModel(model: String): IBattery
}
