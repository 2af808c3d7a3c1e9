/*
 * Defines the closed set of requests the profile screen can issue. Each data variant carries an
 * auth string, and the logout and edit variants also carry their request body.
 */
package com.zaltano.driver.ui.profile

import com.zaltano.driver.models.user.requests.CarEditRequest
import com.zaltano.driver.models.user.requests.LogoutRequest
import com.zaltano.driver.models.user.requests.ProfileEditRequest

sealed class ProfileStateIntent
{
    data class GetProfile(val auth: String) : ProfileStateIntent()
    data class ChangeNotificationStatues(val auth: String) : ProfileStateIntent()
    data class GetCarData(val auth: String) : ProfileStateIntent()
    data class Logout(val auth: String, val logoutRequest: LogoutRequest) : ProfileStateIntent()
    data class EditProfile(val auth:String, val profileEditRequest: ProfileEditRequest): ProfileStateIntent()
    data class EditCarData(val auth:String, val carEditRequest: CarEditRequest): ProfileStateIntent()
    // These three variants carry no data, so they are singleton objects: every use shares one
    // instance, and equality needs no fields.
    object GetCountries : ProfileStateIntent()
    object GetCompanies : ProfileStateIntent()
    object GetNationalities : ProfileStateIntent()
}
