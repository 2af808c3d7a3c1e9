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
 * Implements UploadCallbacks so the repository itself can be passed as the listener to
 * ProgressRequestBody when building upload parts.
 */
class ProfileRepository @Inject constructor(private val retrofit: ServiceApi) : ProgressRequestBody.UploadCallbacks {
    /**
     * The request runs only when the flow is collected, and again on every new collect. Calling
     * this function alone sends nothing.
     */
    suspend fun getCountries(): Flow<NetworkResponse<CountriesResponse, BaseResponse>> = flow {
        // Loading is always emitted before the call, so a collector sees Loading followed by
        // exactly one result, and then the flow completes.
        emit(NetworkResponse.Loading)
        when (val response = retrofit.getCountries()) {
            is NetworkResponse.ApiError -> {
                // on 500 the body is replaced by a generic error
                if (response.code == 500) {
                    // The status code stays 500 both in the replacement body and in the code
                    // field, so callers checking either one agree.
                    emit(NetworkResponse.ApiError(BaseResponse(500, message = "500 Internal Server Error"), response.code))
                } else {
                    // Other error codes keep the body as ServiceApi parsed it, so its message can
                    // reach the user.
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> {
                // Each branch re-emits the same variant it received, so collectors only need to
                // handle the NetworkResponse cases and never see a raw exception from this method.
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
     * The auth value is passed unchanged to ServiceApi. The same pattern of Loading, then one
     * result, applies here.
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
     * Returns a plain BaseResponse on success, and errors follow the same 500 rule as the other
     * calls.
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
     * The result type is CarResponse, the same type updateDriverCarData returns, so one consumer
     * can handle both the fetch and the edit.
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
     * The LogoutRequest is sent together with auth. The flow reports only the server's answer and
     * clears no local state.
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
     * Success carries a UserResponse, the same type getMyProfile returns.
     */
    suspend fun editProfile(auth: String, profileEditRequest: ProfileEditRequest): Flow<NetworkResponse<UserResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        // Arguments go by position, so this order must match the parameter order of
        // driverProfileEdit. Swapping two fields of the same type would still compile but send
        // each value under the wrong name.
        when (val response = retrofit.driverProfileEdit(auth,
            profileEditRequest.ar_name,
            profileEditRequest.en_name,
            profileEditRequest.countryOfOrigin,
            profileEditRequest.nationality,
            profileEditRequest.identification_number,
            profileEditRequest.last_name,
            profileEditRequest.first_name,
            profileEditRequest.date_of_birth,
            profileEditRequest.date_of_expiry,
            profileEditRequest.isGov)) {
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


    suspend fun updateDriverCarData(auth: String, carEditRequest: CarEditRequest): Flow<NetworkResponse<CarResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        // All seventeen fields go by position and must follow updateDriverCarData's parameter
        // order. Moving one field shifts every value after it into the wrong parameter.
        when (val response = retrofit.updateDriverCarData(auth,
            carEditRequest.color,
            carEditRequest.ownership,
            carEditRequest.authorization_number,
            carEditRequest.body_type_id,
            carEditRequest.car_policy_expire_date,
            carEditRequest.car_policy_number,
            carEditRequest.car_policy_value,
            carEditRequest.make_type_id,
            carEditRequest.manufacturing_year,
            carEditRequest.model_type_id,
            carEditRequest.plate_number,
            carEditRequest.plate_number_ar,
            carEditRequest.plate_number_en,
            carEditRequest.is_gov,
            carEditRequest.plate_code_en,
            carEditRequest.plate_code_ar,
            carEditRequest.plate_code_id,
        )) {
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

    override fun onProgressUpdate(percentage: Int) {

    }

    override fun onError() {

    }

    override fun onFinish() {

    }

    /**
     * The part's file name comes from the last path segment, so a path like "/a/b/photo.jpg" gives
     * "photo.jpg" under the form field named by tag.
     */
    private fun convertImageToPart(tag: String, imagePath: String): MultipartBody.Part {
        val file = File(imagePath)
        // Upload progress is reported to this repository through the UploadCallbacks it
        // implements.
        val fileBody = ProgressRequestBody(file, this)
        return MultipartBody.Part.createFormData(tag, file.name, fileBody)
    }


}
