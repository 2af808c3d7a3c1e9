/*
 * Holds coordinates with street and full place names; unlike LocationModel, it is not
 * Serializable.
 */
package com.zaltano.driver.models.locations

data class SelectedLocationData(val mLat:Double? = 0.0, val mLong:Double? = 0.0, val streetName:String? = "", val fullPlaceName:String? = "")
