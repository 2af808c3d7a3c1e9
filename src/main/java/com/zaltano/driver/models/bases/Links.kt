/*
 * Holds the first, last, next and previous page addresses; each is nullable and defaults to an
 * empty string.
 */
package com.zaltano.driver.models.bases

import java.io.Serializable

data class Links(
    val first: String? = "",
    val last: String? = "",
    val next: String? = "",
    val prev: String? = ""
) : Serializable
