/*
 * Holds a sub category's load limit, per-km and per-kg prices inside and outside, and its parent
 * main category.
 */
package com.zaltano.driver.models.categories

import java.io.Serializable

data class SubCatModel(
    val id:String? = "",
    val name:String? = "",
    val image:String? = "",
    val max_load:Float? = 0f,
    val inside_km_price:Float? = 0f,
    val outside_km_price:Float? = 0f,
    val inside_kg_price:Float? = 0f,
    val outside_kg_price:Float? = 0f,
    val main_category:MainCatModel?=MainCatModel(),
    var isSelected: Boolean = false
): Serializable
