/*
 * Wraps each profile-related ServiceApi call in a cold Flow that first emits Loading and then one
 * result converted from the API's NetworkResponse. Any ApiError with code 500 is replaced by a
 * fixed BaseResponse carrying "500 Internal Server Error"; other results pass through with their
 * body, code or error unchanged. editProfile chooses one of four API calls, depending on whether
 * an image part was built and whether a company id is set. Image files become multipart parts
 * whose request body reports upload progress back to this repository through its UploadCallbacks
 * methods. Because each flow is cold, no request is sent until a collector subscribes, and every
 * new collection sends the request again.
 */
package com.zaltano.driver.repo

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.car.CarResponse
import com.zaltano.driver.models.companies.CompaniesResponse
import com.zaltano.driver.models.countries.CountriesResponse
import com.zaltano.driver.models.nationality.NationalityResponse
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.models.user.requests.CarEditRequest
import com.zaltano.driver.models.user.requests.LogoutRequest
import com.zaltano.driver.models.user.requests.ProfileEditRequest
import com.zaltano.driver.network.ServiceApi
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.utils.ProgressRequestBody
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

/**
 * The class implements UploadCallbacks so that convertImageToPart can hand itself to
 * ProgressRequestBody as the progress listener.
 */
class ProfileRepository @Inject constructor(internal val retrofit: ServiceApi) : ProgressRequestBody.UploadCallbacks {
    /**
     * Loading is emitted before the suspend call, so a collector sees it first and then exactly
     * one outcome. The request runs in the collector's coroutine.
     */
    suspend fun getCountries(): Flow<NetworkResponse<CountriesResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.getCountries()) {
            is NetworkResponse.ApiError -> {
                // on 500 the body is replaced by a generic error
                if (response.code == 500) {
                    // For example, a 500 with any server body becomes ApiError(BaseResponse(500,
                    // message = "500 Internal Server Error"), 500), while a 422 keeps the server's
                    // own body and code.
                    emit(NetworkResponse.ApiError(BaseResponse(500, message = "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> {
                // Network failures are passed on with their original error value.
                emit(NetworkResponse.NetworkError(response.error))
            }
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.UnknownError -> {
                // The !! throws a NullPointerException inside the flow if the error is null, and
                // that exception ends the collection instead of being emitted.
                emit(NetworkResponse.UnknownError(response.error!!))
            }
        }
    }

    /**
     * Follows the same Loading, call, then map-500 pattern as getCountries, using the companies
     * endpoint.
     */
    suspend fun getCompanies(): Flow<NetworkResponse<CompaniesResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.getAllCompanies()) {
            is NetworkResponse.ApiError -> {
                // on 500 the body is replaced by a generic error
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, message = "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> {
                emit(NetworkResponse.NetworkError(response.error))
            }
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.UnknownError -> {
                emit(NetworkResponse.UnknownError(response.error!!))
            }
        }
    }

    /**
     * Uses the getALlNationalities endpoint with the same emission order and error mapping.
     */
    suspend fun getNationalities(): Flow<NetworkResponse<NationalityResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.getALlNationalities()) {
            is NetworkResponse.ApiError -> {
                // on 500 the body is replaced by a generic error
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, message = "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> {
                emit(NetworkResponse.NetworkError(response.error))
            }
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.UnknownError -> {
                emit(NetworkResponse.UnknownError(response.error!!))
            }
        }
    }


    /**
     * The auth value is passed to the API exactly as the caller gives it. The mapping is the same
     * as in the other single-call flows.
     */
    suspend fun getMyProfile(auth: String): Flow<NetworkResponse<UserResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.getMyProfile(auth)) {
            is NetworkResponse.ApiError -> {
                // on 500 the body is replaced by a generic error
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, message = "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> {
                emit(NetworkResponse.NetworkError(response.error))
            }
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.UnknownError -> {
                emit(NetworkResponse.UnknownError(response.error!!))
            }
        }
    }

    /**
     * Sends only the auth value, with no body, and emits the server's BaseResponse on success.
     */
    suspend fun changeNotificationStatues(auth: String): Flow<NetworkResponse<BaseResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.changeNotificationStatues(auth)) {
            is NetworkResponse.ApiError -> {
                // on 500 the body is replaced by a generic error
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, message = "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> {
                emit(NetworkResponse.NetworkError(response.error))
            }
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.UnknownError -> {
                emit(NetworkResponse.UnknownError(response.error!!))
            }
        }
    }

    /**
     * Emits CarResponse on success. A 500 is mapped to the generic error the same way as in the
     * other flows.
     */
    suspend fun getCarData(auth: String): Flow<NetworkResponse<CarResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.getCarData(auth)) {
            is NetworkResponse.ApiError -> {
                // on 500 the body is replaced by a generic error
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, message = "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> {
                emit(NetworkResponse.NetworkError(response.error))
            }
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.UnknownError -> {
                emit(NetworkResponse.UnknownError(response.error!!))
            }
        }
    }

    /**
     * Sends the logout request body together with auth. The outcome is mapped like the other
     * single-call flows.
     */
    suspend fun logOut(auth: String, logoutRequest: LogoutRequest): Flow<NetworkResponse<BaseResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.driverLogout(auth, logoutRequest)) {
            is NetworkResponse.ApiError -> {
                // on 500 the body is replaced by a generic error
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, message = "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> {
                emit(NetworkResponse.NetworkError(response.error))
            }
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.UnknownError -> {
                emit(NetworkResponse.UnknownError(response.error!!))
            }
        }
    }


    /**
     * Builds optional image parts first and then picks one of four call forms. The multipart form
     * is used if either part exists, and each form comes with and without companyId. Loading is
     * emitted before the parts are built.
     */
    suspend fun editProfile(auth: String, profileEditRequest: ProfileEditRequest): Flow<NetworkResponse<UserResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        // isNullOrEmpty treats both null and "" as no image, so no part is built and no file is
        // touched.
        val photoPart = if (profileEditRequest.image.isNullOrEmpty()){
            null
        } else convertImageToPart("image", profileEditRequest.image.toString())
        // The identity image is handled on its own. Only one of the two images needs to be present
        // for the multipart call to be used.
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
            // For example, with no image, no identity image and companyId = null, this branch
            // calls editProfile without a company argument. With companyId = 7, it takes the else
            // branch and sends "7". Any null field that goes through toString() is sent as the
            // text "null", while email and identity_number are passed as they are.
            if (profileEditRequest.companyId == null)
                retrofit.editProfile(auth, profileEditRequest.fullName.toString(), profileEditRequest.phoneCode.toString(), profileEditRequest.phone.toString(), profileEditRequest.countryId.toString(), profileEditRequest.dateOfBirth.toString(),profileEditRequest.dateOfBirthHijri.toString(),profileEditRequest.nationality_id.toString(),profileEditRequest.email,profileEditRequest.identity_number)
            else
                retrofit.editProfile(auth, profileEditRequest.fullName.toString(), profileEditRequest.phoneCode.toString(), profileEditRequest.phone.toString(), profileEditRequest.countryId.toString(), profileEditRequest.companyId.toString(), profileEditRequest.dateOfBirth.toString(),profileEditRequest.dateOfBirthHijri.toString(),profileEditRequest.nationality_id.toString(),profileEditRequest.email,profileEditRequest.identity_number)
        }) {
            is NetworkResponse.Success -> emit(NetworkResponse.Success(response.body))
            is NetworkResponse.ApiError -> {
                // The generic 500 body is built positionally here, with null as the middle
                // argument, but carries the same code and message as in the other methods.
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }

            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }

    }


    /**
     * The flow's own collector is passed to updateDriverCarDataFlow, which emits into this flow
     * directly. What is emitted, and in what order, is decided by that helper rather than here.
     */
    suspend fun updateDriverCarData(auth: String, carEditRequest: CarEditRequest): Flow<NetworkResponse<CarResponse, BaseResponse>> = flow {
        updateDriverCarDataFlow(this, carEditRequest, auth)
    }

    /**
     * Empty, so upload percentages from ProgressRequestBody go nowhere.
     */
    override fun onProgressUpdate(percentage: Int) {

    }

    /**
     * Empty, so upload errors reported through this callback are not passed on to any collector.
     */
    override fun onError() {

    }

    /**
     * Empty. The end of an upload is seen only through the flow's emitted result.
     */
    override fun onFinish() {

    }

    /**
     * The part's file name comes from the last path segment, so a path like "/a/b/photo.jpg" gives
     * "photo.jpg" under the form field named by key.
     */
    internal fun convertImageToPart(key: String, imagePath: String): MultipartBody.Part {
        // File only wraps the path; it does not check that the file exists or can be read when the
        // part is built.
        val file = File(imagePath)
        // Passing this ties every part's progress reports to the repository's callback methods
        // above.
        val fileBody = ProgressRequestBody(file, this)
        return MultipartBody.Part.createFormData(key, file.name, fileBody)
    }


}
