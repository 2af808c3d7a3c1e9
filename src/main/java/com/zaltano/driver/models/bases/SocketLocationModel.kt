/*
 * Carries a driver id, coordinates, angle and speed, plus a type and token; position fields
 * default to null, while type and token default to empty strings.
 */
package com.zaltano.driver.models.bases

import java.io.Serializable

data class SocketLocationModel(

    val driver_id: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val angle: Float? = null,
    val speed: Float? = null,

    val type: String? = "",
    val token: String? = ""
) : Serializable
