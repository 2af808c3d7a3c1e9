/*
 * Wraps one OrderModel as data, defaulting to a default-constructed OrderModel.
 */
package com.zaltano.driver.models.orders

import com.zaltano.driver.models.bases.BaseResponse

data class OrderResponse(
    val data: OrderModel? = OrderModel()
) : BaseResponse()
