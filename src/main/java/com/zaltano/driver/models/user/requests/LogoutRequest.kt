/*
 * Carries a device token and a type as a Serializable value.
 */
package com.zaltano.driver.models.user.requests

import java.io.Serializable

data class LogoutRequest(
    val device_token: String? = "",
    val type: String? = ""
) : Serializable
