/*
 * One entry of Meta.links: an address, a label and an active flag, defaulting to empty strings and
 * false.
 */
package com.zaltano.driver.models.bases

import java.io.Serializable

data class MetaLink(
    val url: String? = "",
    val label: String? = "",
    val active: Boolean? = false
) : Serializable
