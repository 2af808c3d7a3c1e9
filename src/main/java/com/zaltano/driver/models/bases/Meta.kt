/*
 * Describes where a page sits and how many items it covers; only last_page is non-nullable,
 * defaulting to zero, and links starts as an empty list.
 */
package com.zaltano.driver.models.bases

import java.io.Serializable

data class Meta(
    val current_page: Int? = 0,
    val from: Int? = 0,
    val last_page: Int = 0,
    val links: ArrayList<MetaLink> = arrayListOf(),
    val path: String? = "",
    val per_page: Int? = 0,
    val to: Int? = 0,
    val total: Int? = 0
) : Serializable
