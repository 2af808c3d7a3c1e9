/*
 * Serializable country record of id, name, phone code and flag, plus a mutable isSelected flag.
 */
package com.zaltano.driver.models.countries

import java.io.Serializable

data class CountryModel(
        val id: String? = "",
        val name: String? = "",
        val phonecode: String? = "",
        val flag:String? = "",
        var isSelected:Boolean = false): Serializable
