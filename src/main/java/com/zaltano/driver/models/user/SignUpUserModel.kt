/*
 * Holds a user's sign-up details in one mutable data class, and implements Serializable so the
 * whole object can be passed where Java serialization is expected.
 */
package com.zaltano.driver.models.user

import java.io.Serializable

/**
 * Every field is nullable; userType, lat and lng default to zero, location and image to empty
 * strings, and the rest to null.
 */
data class SignUpUserModel(
    var userType: Int? = 0,
    var fullname: String? = null,
    var email: String? = null,
    var identity_number: String? = null,
    var phonecode: String? = null,
    var phone: String? = null,
    var password: String? = null,
    var nationality_id: String? = null,
    var company_id: String? = null,
    var date_of_birth: String? = null,
    var date_of_birth_hijri: String? = null,
    var lat: Double? = 0.0,
    var lng: Double? = 0.0,
    var location: String? = "",
    var image:String?="",
    var identity_number_image: String? = null
): Serializable
