/*
 * Holds the status fields shared by server replies; every field has a default, so an empty reply
 * gives nulls and false flags.
 */
package com.zaltano.driver.models.bases

import java.io.Serializable

open class BaseResponse(
    var code: Int? = null,
    var status: String? = null,
    var message: String? = null,
    var is_active: Boolean? = false,
    var is_ban: Boolean? = false,
    var dev_message: Int? = null,
    var errors: Any? = null
) : Serializable
