/*
 * One nationality entry with a mutable selection flag; every field has a default.
 */
package com.zaltano.driver.models.nationality

import java.io.Serializable

data class NationalityModel(
    val id: String? = "",
    val name: String? = "",
    var isSelected: Boolean = false
) : Serializable
