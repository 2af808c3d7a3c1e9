/*
 * Wraps one CarModel as the payload of a BaseResponse subclass.
 */
package com.zaltano.driver.models.car

import com.zaltano.driver.models.bases.BaseResponse

/**
 * The payload defaults to an empty CarModel instead of null.
 */
data class CarResponse(
    val data:CarModel?=CarModel()
): BaseResponse()
