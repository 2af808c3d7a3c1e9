/*
 * Wraps the policy text in data, where both data and its policy string default to null.
 */
package com.zaltano.driver.models.other

import com.zaltano.driver.models.bases.BaseResponse

import java.io.Serializable

data class PolicyResponse(
    val data: Policy? = null
) : BaseResponse() {

    data class Policy(
        val policy: String? = null
    ) : Serializable {

    }
}
