package com.zaltano.driver.repo

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.models.user.requests.ProfileEditRequest
import com.zaltano.driver.network.remote.NetworkResponse
import kotlinx.coroutines.flow.flow

class ProfileRepository: Repository() {
    /**
     * A cold flow: each collection sends the request again, emitting Loading first and then
     * exactly one result.
     */
    fun editProfile(auth : String, profileEditRequest: ProfileEditRequest) = flow <NetworkResponse<UserResponse, BaseResponse?>>{
        emit(NetworkResponse.Loading)
        // A null or empty image path sends no photo part rather than failing.
        val photoPart = if (profileEditRequest.image.isNullOrEmpty()){
            null
        } else convertImageToPart("image", profileEditRequest.image.toString())
        // The two images are checked separately; either one alone is enough to switch to the
        // multipart call.
        val identityImagePart = if (profileEditRequest.identityNumberImage.isNullOrEmpty()){
            null
        } else convertImageToPart("identity_number_image", profileEditRequest.identityNumberImage.toString())
        // The multipart endpoint is used only when an image is attached; the company id is sent only when present
        when (val response = if (photoPart!=null || identityImagePart !=null)
            if (profileEditRequest.companyId != null)
                retrofit.editProfileWithImages(auth, profileEditRequest.fullName.toString(), profileEditRequest.phoneCode.toString(), profileEditRequest.phone.toString(), profileEditRequest.countryId.toString(), profileEditRequest.companyId.toString(), profileEditRequest.dateOfBirth.toString(),profileEditRequest.dateOfBirthHijri.toString(),profileEditRequest.nationality_id.toString(),profileEditRequest.email,profileEditRequest.identity_number,photoPart,identityImagePart)
            else
                retrofit.editProfileWithImages(auth, profileEditRequest.fullName.toString(), profileEditRequest.phoneCode.toString(), profileEditRequest.phone.toString(), profileEditRequest.countryId.toString(),profileEditRequest.dateOfBirth.toString(),profileEditRequest.dateOfBirthHijri.toString(),profileEditRequest.nationality_id.toString(),profileEditRequest.email,profileEditRequest.identity_number,photoPart,identityImagePart)
        else {
            // The company id is left out of the call entirely when it is null.
            if (profileEditRequest.companyId == null)
                retrofit.editProfile(auth, profileEditRequest.fullName.toString(), profileEditRequest.phoneCode.toString(), profileEditRequest.phone.toString(), profileEditRequest.countryId.toString(), profileEditRequest.dateOfBirth.toString(),profileEditRequest.dateOfBirthHijri.toString(),profileEditRequest.nationality_id.toString(),profileEditRequest.email,profileEditRequest.identity_number)
            else
                retrofit.editProfile(auth, profileEditRequest.fullName.toString(), profileEditRequest.phoneCode.toString(), profileEditRequest.phone.toString(), profileEditRequest.countryId.toString(), profileEditRequest.companyId.toString(), profileEditRequest.dateOfBirth.toString(),profileEditRequest.dateOfBirthHijri.toString(),profileEditRequest.nationality_id.toString(),profileEditRequest.email,profileEditRequest.identity_number)
        }) {
            is NetworkResponse.Success -> emit(NetworkResponse.Success(response.body))
            is NetworkResponse.ApiError -> {
                // A 500 always gets this fixed error body, whatever the server sent, so callers
                // see the same message for every 500.
                if (response.code == 500) {
                    val errorMessage = BaseResponse(500, null, "500 Internal Server Error")
                    emit(NetworkResponse.ApiError(errorMessage, response.code))
                } else {
                    // For other error codes, the server's error body and code pass through
                    // unchanged.
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }

            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }

    }
}
