/*
 * Wraps a nullable list of plate types, each with an id and name.
 */
package com.zaltano.driver.models.other

import com.zaltano.driver.models.bases.BaseResponse

import java.io.Serializable
import java.util.ArrayList

data class PlateTypeResponse(val data: ArrayList<PlateTypeModel>? = null) :
    BaseResponse() {

    /**
     * isSelected is mutable and starts false, unlike the read-only id and name.
     */
    data class PlateTypeModel(
        val id: Int? = null,
        val name: String? = null,
        var isSelected: Boolean = false
    ) : Serializable {

    }
}
