/*
 * Serializable latitude, longitude and location text, each defaulting to zero or empty.
 */
package com.zaltano.driver.models.locations

import java.io.Serializable

data class LocationModel(
    val lat:Double? = 0.0,
    val lng:Double? = 0.0,
    val location:String? = ""
):Serializable {
}
