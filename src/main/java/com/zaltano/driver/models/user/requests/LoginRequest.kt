/*
 * Carries login credentials, the device token and location as one Serializable value.
 */
package com.zaltano.driver.models.user.requests

import java.io.Serializable

/**
 * user_type defaults to "driver" and every other field to an empty string. lat and lng are
 * Strings, not numbers.
 */
data class LoginRequest(
    val user_type: String? = "driver",
    val phonecode: String? = "",
    val phone: String? = "",
    val password: String? = "",
    val device_token: String? = "",
    val type: String? = "",
    val lat: String? = "",
    val lng: String? = "",
    val location: String? = ""
) : Serializable
