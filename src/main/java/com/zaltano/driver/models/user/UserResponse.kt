/*
 * Adds a UserModel payload, defaulting to an empty user, to BaseResponse.
 */
package com.zaltano.driver.models.user

import com.zaltano.driver.models.bases.BaseResponse

data class UserResponse(
    val data: UserModel? = UserModel()
) : BaseResponse()
