/*
 * Wraps a list of OrderModel items, defaulting to an empty ArrayList, under
 * BaseResponseWithPagination.
 */
package com.zaltano.driver.models.orders

import com.zaltano.driver.models.bases.BaseResponseWithPagination

import java.util.ArrayList

data class OrdersResponse(
    val data: ArrayList<OrderModel>? = ArrayList()
) : BaseResponseWithPagination()
