/*
 * Wraps a list of nationality entries in the shared base response shape.
 */
package com.zaltano.driver.models.nationality

import com.zaltano.driver.models.bases.BaseResponse

import java.util.ArrayList

data class NationalityResponse(
    val data: ArrayList<NationalityModel>? = arrayListOf(),
) : BaseResponse()
