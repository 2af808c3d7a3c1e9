/*
 * Holds the profile fields a user may edit. Every field is a nullable var, so a caller can set
 * only what changes, and the class is Java-Serializable.
 */
package com.zaltano.driver.models.user.requests

import java.io.Serializable

/**
 * All twelve properties default to null, so ProfileEditRequest() builds an empty request.
 */
data class ProfileEditRequest(
    var fullName: String? = null,
    var phoneCode: String? = null,
    var phone: String? = null,
    var countryId: String? = null,
    var companyId: String? = null,
    var dateOfBirth: String? = null,
    var dateOfBirthHijri: String? = null,
    var nationality_id: String? = null,
    var image: String? = null,
    var identityNumberImage: String? = null,
    var email: String? = null,
    var identity_number: String? = null
) : Serializable {

}
