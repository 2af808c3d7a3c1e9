/*
 * Holds a phone number, code and user identity, each optionally null.
 */
package com.zaltano.driver.models.user

data class NewUserPhoneData(
    val phone: String? = null,
    val phonecode: String? = null,
    val user_id: String? = null,
    val user_type: String? = null
)
