/*
 * Defines the fixed set of authentication, registration and lookup requests a caller can issue,
 * each variant carrying only the data that request needs; because the class is sealed, a when over
 * it can cover every case without an else branch.
 */
package com.zaltano.driver.ui.authentication

import com.zaltano.driver.models.user.SecondStepUserModel
import com.zaltano.driver.models.user.SignUpUserModel
import com.zaltano.driver.models.user.requests.ResetPasswordRequest
import com.zaltano.driver.models.user.requests.VerifyCodeRequest

sealed class AuthStateIntent {

    data class FirstStepRegister(val signUpUserModel: SignUpUserModel) : AuthStateIntent()
    data class SecondStepRegister(val secondStepRegister: SecondStepUserModel) : AuthStateIntent()

    data class GetCarSubCategories(val mainCategoryId: String) : AuthStateIntent()

    /**
     * Lookups that need no input are singleton objects rather than data classes, since they carry
     * no fields.
     */
    object GetCarMainCategories : AuthStateIntent()
    object GetAllCompanies : AuthStateIntent()
    object GetAllPlateType : AuthStateIntent()
    object GetAllNationalities : AuthStateIntent()
    object GetCountries : AuthStateIntent()

    data class UpdatePassword(val auth: String, val oldPassword: String, val newPassword: String) : AuthStateIntent()
    data class UpdatePhone(val userid: String, val phoneCode: String, val phone: String) : AuthStateIntent()
    data class ResetPassword(val resetPasswordRequest: ResetPasswordRequest) : AuthStateIntent()
    /**
     * CheckCode and Verify carry the same request type, so a handler can tell them apart only by
     * the variant.
     */
    data class CheckCode(val verifyCodeRequest: VerifyCodeRequest) : AuthStateIntent()
    data class Verify(val verifyCodeRequest: VerifyCodeRequest) : AuthStateIntent()
    data class Resend(val phonecode: String, val phone: String) : AuthStateIntent()

}
