/*
 * Holds a main category's id, name, image and a mutable selection flag.
 */
package com.zaltano.driver.models.categories

import java.io.Serializable

data class MainCatModel(
    val id:String? = "",
    val name:String? = "",
    val image:String? = "",
    var isSelected: Boolean = false
): Serializable
