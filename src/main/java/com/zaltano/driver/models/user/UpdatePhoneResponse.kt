/*
 * Extends BaseResponse with an optional data field holding a NewUserPhoneData, which is null when
 * absent.
 */
package com.zaltano.driver.models.user

import com.zaltano.driver.models.bases.BaseResponse

data class UpdatePhoneResponse(
    val data: NewUserPhoneData? = null
): BaseResponse()
