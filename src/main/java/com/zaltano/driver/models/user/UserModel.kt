/*
 * Holds one user's profile, wallet, rating, status flags and token, and nests car, company and
 * nationality models; every property is nullable with a default, so instances can be built with no
 * arguments or only some.
 */
package com.zaltano.driver.models.user

import com.zaltano.driver.models.car.CarModel
import com.zaltano.driver.models.companies.CompanyModel
import com.zaltano.driver.models.nationality.NationalityModel
import java.io.Serializable

/**
 * Java serialization also writes car, company and nationality, so those model classes must be
 * Serializable too; is_complete_register is the only flag that defaults to true.
 */
data class UserModel(
    val id: String? = "",
    val user_id: String? = "",
    val fullname: String? = "",
    val email: String? = "",
    val identity_number: String? = "",
    val phonecode: String? = "",
    val phone: String? = "",
    val image: String? = "",
    val user_type: String? = "",
    val total_wallet: String? = "",
    val rate_avg: Float? = 0f,
    val is_ban: Boolean? = false,
    val is_active: Boolean? = false,
    val allow_notification: Boolean? = false,
    val unread_notifications: Int? = 0,
    val date_of_birth: String? = "",
    val date_of_birth_hijri: String? = "",
    val identity_number_image: String? = "",
    val is_complete_register: Boolean? = true,
    val is_admin_accept: Boolean? = false,
    val is_city_to_city_active: Boolean? = false,
    val commercial_record_number: String? = "",
    val token: String? = "",
    val car: CarModel? =  CarModel(),
    val company: CompanyModel? = CompanyModel(),
    val nationality: NationalityModel? = NationalityModel(),
    val city_name: String? = "",
) : Serializable
