/*
 * Immutable Serializable holder for a code, phone code, phone and password, each defaulting to "".
 */
package com.zaltano.driver.models.user.requests

import java.io.Serializable

data class ResetPasswordRequest(
    val code: String = "",
    val phonecode: String = "",
    val phone: String = "",
    val password: String = ""
) : Serializable
