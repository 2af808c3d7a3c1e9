/*
 * Immutable Serializable holder for a code, phone details, device token and type, all defaulting
 * to an empty string.
 */
package com.zaltano.driver.models.user.requests

import java.io.Serializable

data class VerifyCodeRequest(
    val code: String = "",
    val phonecode: String = "",
    val phone: String = "",
    val device_token: String = "",
    val type: String = ""
) : Serializable
