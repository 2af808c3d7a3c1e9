/*
 * Holds one car's plate, manufacture year, document image, category and plate type fields as a
 * Serializable value. Every field is nullable but has a default, so calling CarModel() with no
 * arguments gives a complete value.
 */
package com.zaltano.driver.models.car

import com.zaltano.driver.models.categories.MainCatModel
import com.zaltano.driver.models.categories.SubCatModel
import com.zaltano.driver.models.other.PlateTypeResponse

import java.io.Serializable

/**
 * Most text fields default to an empty string, but plate_numbers_only defaults to "0000". The
 * nested category and plate type objects default to new empty instances, so they are non-null
 * unless null is passed in explicitly.
 */
data class CarModel(

    val car_id: String?="",

    val plate_number: String?="",

    val plate_numbers_only: String?="0000",

    val manufacture_year: String?="",

    val car_front_image: String?="",

    val car_back_image: String?="",

    val car_license_image: String?="",

    val car_insurance_image: String?="",

    val car_form_image: String?="",

    val car_operating_image: String?="",

    val plate_letter_left: String?="",


    val license_serial_number: String?="",

    val plate_letter_right: String?="",

    val plate_letter_middle: String?="",

    val main_category:  MainCatModel?= MainCatModel(),

    val sub_category: SubCatModel? = SubCatModel(),

    val plate_type: PlateTypeResponse.PlateTypeModel? = PlateTypeResponse.PlateTypeModel()

) :Serializable
