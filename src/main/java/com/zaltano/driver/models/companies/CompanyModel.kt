/*
 * Serializable company record of id, fullname, phone code, phone and image, plus a mutable
 * isSelected flag.
 */
package com.zaltano.driver.models.companies

import java.io.Serializable

data class CompanyModel(
        val id: String? = "",
        val fullname: String? = "",
        val phonecode: String? = "",
        val phone: String? = "",
        val image:String? = "",
        var isSelected:Boolean = false): Serializable
