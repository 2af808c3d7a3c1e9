/*
 * A sign-up reply: the inherited BaseResponse fields plus a serializable user id and type.
 */
package com.zaltano.driver.models.user

import com.zaltano.driver.models.bases.BaseResponse
import java.io.Serializable

data class FirstSignUpResponse(
    val data: FirstSignUpModel
) : BaseResponse() {

    data class FirstSignUpModel(
        val user_id: String,
        val user_type: String
    ) : Serializable
}
