/*
 * A mutable, serializable holder for a user's vehicle details: plate parts, categories, record
 * numbers and car image strings, with every field starting null.
 */
package com.zaltano.driver.models.user

import java.io.Serializable

/**
 * The fields are var so callers can set them one at a time, and Serializable lets instances go
 * through Java serialization.
 */
data class SecondStepUserModel(
    var user_id: String? = null,
    var manufacture_year: String? = null,
    var plate_numbers_only: String? = null,
    var main_category_id: String? = null,
    var sub_category_id: String? = null,
    var commercial_record_number: String? = null,
    var license_serial_number: String? = null,
    var plate_letter_right: String? = null,
    var plate_letter_middle: String? = null,
    var plate_letter_left: String? = null,
    var plate_letter_fourth: String? = null,
    var plate_type: Int? = null,
    var car_form_image: String? = null,
    var car_license_image: String? = null,
    var car_front_image: String? = null,
    var car_back_image: String? = null,
    var car_insurance_image: String? = null,
    var car_operating_image: String? = null

) : Serializable {}
