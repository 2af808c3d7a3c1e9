/*
 * Wraps the about text in data, where both data and its about string default to null.
 */
package com.zaltano.driver.models.other

import com.zaltano.driver.models.bases.BaseResponse

import java.io.Serializable

data class AboutAppResponse(val data: About? = null) : BaseResponse() {

    data class About(
        val about: String? = null
    ) : Serializable {

    }
}
