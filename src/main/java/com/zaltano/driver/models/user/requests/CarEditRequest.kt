/*
 * Holds the data for a car edit request as one Serializable value. Every field is a nullable var
 * that defaults to null, so a caller can set only some of them and leave the rest unset.
 */
package com.zaltano.driver.models.user.requests

import java.io.Serializable

/**
 * The plate is split into four separate letter fields plus a digits-only field, and plate_type is
 * the only Int. Each image travels as a String, not as bytes.
 */
data class CarEditRequest(
    var manufactureYear: String? = null,
    var plate_numbers_only: String? = null,
    var mainCategoryId: String? = null,
    var subCategoryId: String? = null,
    var commercialRecordNumber: String? = null,
    var carLicenseImage: String? = null,
    var carFormImage: String? = null,
    var carInsuranceImage: String? = null,
    var carFrontImage: String? = null,
    var carBackImage: String? = null,
    var carOperatingImage: String? = null,
    var plate_type: Int? = null,
    var license_serial_number: String? = null,
    var plate_letter_right: String? = null,
    var plate_letter_middle: String? = null,
    var plate_letter_left: String? = null,
    var plate_letter_fourth: String? = null
) : Serializable
