/*
 * The three requests that LoginViewModel.setStateEvent handles: load countries, log in with a
 * request, or resend a code to a phone code and number.
 */
package com.zaltano.driver.ui.authentication.login

import com.zaltano.driver.models.user.requests.LoginRequest

sealed class LoginStateIntent {
    object GetCountries : LoginStateIntent()
    data class Login(val loginRequest: LoginRequest) : LoginStateIntent()
    data class ClientResendCode(val phonecode:String,val phone:String) : LoginStateIntent()
}
