/*
 * Wraps the authentication, lookup and driver-registration calls of the injected ServiceApi in
 * cold Flows, each emitting Loading and then one result that mirrors the API's NetworkResponse.
 * Every method has the same shape: it emits Loading, makes one suspending call, then re-emits
 * Success with the body, NetworkError or UnknownError with the error, or ApiError with the body
 * and code. The exception is a 500 status, whose body is replaced with a fixed BaseResponse. The
 * two driver-registration steps choose between a multipart endpoint and a plain one depending on
 * whether image paths were supplied, and they turn each path into a form part through
 * convertImageToPart. The only state held is the injected service, so methods can be called in any
 * order and concurrently.
 */
package com.zaltano.driver.repo

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.user.requests.LoginRequest
import com.zaltano.driver.models.user.requests.ResetPasswordRequest
import com.zaltano.driver.models.user.requests.VerifyCodeRequest
import com.zaltano.driver.network.ServiceApi
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.utils.ProgressRequestBody
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements UploadCallbacks so that convertImageToPart can hand `this` to every
 * ProgressRequestBody it creates; the callbacks of all image uploads from both registration steps
 * therefore arrive on this one instance.
 */
class AuthRepository @Inject constructor(private val retrofit: ServiceApi) : ProgressRequestBody.UploadCallbacks {

    /**
     * The returned Flow is cold: no request is sent until a collector starts, and each new
     * collection sends verify again. In each of the four handled outcomes the collector receives
     * exactly two values, Loading and then the mapped result.
     */
    suspend fun verify(verifyCodeRequest: VerifyCodeRequest) =
        flow {
            // Loading is emitted before the suspending call, so the collector sees it before
            // retrofit.verify is even invoked and can show progress for the whole request.
            emit(NetworkResponse.Loading)
            // `when` runs on the result of the suspend call, and `response` is smart-cast in each
            // branch so that body, code or error are read from the matching subtype.
            when (val response = retrofit.verify(verifyCodeRequest)) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    // Only status 500 is rewritten: whatever body the server sent is replaced with
                    // BaseResponse(500, null, "500 Internal Server Error") while the code stays
                    // 500. Any other code, for example 422, passes its parsed body and code
                    // through unchanged.
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(body = BaseResponse(500, null, "500 Internal Server Error"), response.code)
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }


    /**
     * Takes the same VerifyCodeRequest type as verify but calls retrofit.checkCode; the
     * Loading-then-result sequence and the error mapping are identical, so a collector can handle
     * both flows with the same code.
     */
    suspend fun checkCode(verifyCodeRequest: VerifyCodeRequest) =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.checkCode(verifyCodeRequest)) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    // This 500 substitute passes four extra nulls to the BaseResponse constructor,
                    // but its first three arguments, and so the status and message a collector
                    // reads, are the same as in the other methods.
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error", null, null, null ,null), response.code)
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }

    /**
     * The ResetPasswordRequest goes to retrofit.resetPassword as built by the caller; nothing is
     * checked or changed here.
     */
    suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest) =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.resetPassword(resetPasswordRequest)) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    // The trailing comma after the message is only Kotlin syntax and adds no
                    // argument, so this builds the same three-argument substitute used elsewhere.
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(
                            BaseResponse(
                                500,
                                null,
                                "500 Internal Server Error",
                            ), response.code
                        )
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }


    /**
     * auth, oldPassword and newPassword go to editPassword in that order, with no checks here, so
     * empty or equal passwords reach the server as given. All three are Strings, so swapping two
     * of them would still compile.
     */
    suspend fun updatePassword(auth: String, oldPassword: String, newPassword: String) = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.editPassword(auth, oldPassword, newPassword)) {
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.ApiError -> {
                if (response.code == 500) emit(
                    NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                ) else emit(NetworkResponse.ApiError(response.body, response.code))
            }
            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }
    }

    /**
     * user_id, phonecode and phone are passed positionally to editPhone; because all three are
     * Strings, their order must match the ServiceApi parameters by hand.
     */
    suspend fun updatePhone(user_id: String, phonecode: String, phone: String) = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.editPhone(user_id, phonecode, phone)) {
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.ApiError -> {
                if (response.code == 500) emit(
                    NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                ) else emit(NetworkResponse.ApiError(response.body, response.code))
            }
            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }
    }

    /**
     * phonecode and phone go to sendCode as separate strings; they are not joined or formatted
     * here.
     */
    suspend fun sendCode(phonecode: String, phone: String) = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.sendCode(phonecode, phone)) {
            is NetworkResponse.Success -> {
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.ApiError -> {
                if (response.code == 500) emit(
                    NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                ) else emit(NetworkResponse.ApiError(response.body, response.code))
            }
            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }
    }

    /**
     * A lookup with no arguments; each collection repeats the request, because nothing is cached
     * in this class.
     */
    suspend fun getCountries() =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.getCountries()) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }

    /**
     * Calls retrofit.getAllCompanies with no arguments and maps the result in the same way as
     * every other method here.
     */
    suspend fun getALlCompanies() =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.getAllCompanies()) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }

    /**
     * Calls retrofit.getALlNationalities with no arguments; a 500 reply comes back with the fixed
     * substitute body instead of the server's body.
     */
    suspend fun getAllNationalities() =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.getALlNationalities()) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }

    /**
     * Fetches the top-level car categories; getCarSubCategories below takes an id string, which is
     * passed through unchanged.
     */
    suspend fun getCarMainCategories() =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.getMainCarCategories()) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }

    /**
     * `id` is forwarded to getSubCarCategories as is; an empty id is not caught here and is sent
     * to the server.
     */
    suspend fun getCarSubCategories(id: String) =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.getSubCarCategories(id)) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }

    /**
     * First registration step, sent as a multipart form. Every field becomes its own text part,
     * and the profile image becomes the "avatar" file part. identity_number_image is accepted here
     * but is not one of the parts sent. Without a profile image the fields go in the URL and the
     * password in a form body.
     */
    suspend fun driverRegisterStep1(
        fullname: String,
        phonecode: String,
        phone: String,
        email: String,
        identity_number: String,
        password: String,
        nationality_id: String,
        companyId: String,
        date_of_birth: String,
        date_of_birth_hijri: String,
        lat: Double,
        lng: Double,
        location: String,
        profileImage: String,
        identity_number_image: String?,
    ) = flow {
        // Loading goes out before the image part is built, so the collector already sees Loading
        // while the file part and the request are being prepared.
        emit(NetworkResponse.Loading)
        // The branch depends only on whether profileImage is empty, so a non-empty path to a
        // missing file still takes the multipart branch. In that branch every text field is
        // wrapped in its own RequestBody, and lat and lng are turned into strings with toString,
        // so 24.7 is sent as "24.7". The arguments are positional and must keep the order of the
        // ServiceApi method.
        when (val response = if (profileImage.isEmpty()) retrofit.driverFirstStepSignUpWithoutProfileImage(
            fullname, phonecode, phone, email, identity_number, password, nationality_id, companyId,
            date_of_birth, date_of_birth_hijri, lat, lng, location
        ) else retrofit.driverFirstStepSignUp(
            convertImageToPart("avatar", profileImage),
            fullname.toRequestBody("text/plan".toMediaTypeOrNull()),
            phonecode.toRequestBody("text/plan".toMediaTypeOrNull()),
            phone.toRequestBody("text/plan".toMediaTypeOrNull()),
            email.toRequestBody("text/plan".toMediaTypeOrNull()),
            identity_number.toRequestBody("text/plan".toMediaTypeOrNull()),
            password.toRequestBody("text/plan".toMediaTypeOrNull()),
            nationality_id.toRequestBody("text/plan".toMediaTypeOrNull()),
            companyId.toRequestBody("text/plan".toMediaTypeOrNull()),
            date_of_birth.toRequestBody("text/plan".toMediaTypeOrNull()),
            date_of_birth_hijri.toRequestBody("text/plan".toMediaTypeOrNull()),
            lat.toString().toRequestBody("text/plan".toMediaTypeOrNull()),
            lng.toString().toRequestBody("text/plan".toMediaTypeOrNull()),
            location.toRequestBody("text/plan".toMediaTypeOrNull()),
        )
        ) {
            is NetworkResponse.Success -> {
                // Both endpoints lead into this one `when`, so a collector cannot tell from the
                // emitted value which endpoint produced the result.
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.ApiError -> {
                // The 500 rewrite applies to both endpoints of this step alike.
                if (response.code == 500) emit(
                    NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                ) else emit(NetworkResponse.ApiError(response.body, response.code))
            }
            is NetworkResponse.NetworkError -> emit(
                NetworkResponse.NetworkError(
                    response.error
                )
            )
            is NetworkResponse.UnknownError -> emit(
                NetworkResponse.UnknownError(
                    response.error!!
                )
            )
        }
    }

    /**
     * Second registration step. As in the car edit, any chosen car image sends the step through
     * driverSecondStepSignUp with the images; without one, the text fields reach
     * driverSecondStepSignUpWithoutImage.
     */
    suspend fun driverRegisterStep2(
        user_id: String,
        manufacture_year: String,
        plate_number: String,
        main_category_id: String,
        sub_category_id: String,
        commercial_record_number: String,
        license_number: String,
        plate_type: Int?,
        plate_letter_right: String,
        plate_letter_middle: String,
        plate_letter_left: String,
        plate_letter_fourth: String?,
        car_form_image: String? = null,
        car_license_image: String? = null,
        car_front_image: String? = null,
        car_back_image: String? = null,
        car_insurance_image: String? = null,
        car_operating_image: String? = null,

        ) = flow {
        // Loading is emitted before any of the six image parts is built, so the file wrapping
        // below also happens after the collector has been told the request started.
        emit(NetworkResponse.Loading)
        // A null or empty path gives a null part, so that image is not attached.
        val car_form_part = if (car_form_image.isNullOrEmpty()) null else convertImageToPart("car_form_image", car_form_image)
        // Each part's form name is the same as its parameter name, for example
        // "car_license_image", so renaming a parameter does not change what the server receives,
        // but editing the string does.
        val car_license_part = if (car_license_image.isNullOrEmpty()) null else convertImageToPart("car_license_image", car_license_image)
        val car_front_part = if (car_front_image.isNullOrEmpty()) null else convertImageToPart("car_front_image", car_front_image)
        val car_back_part = if (car_back_image.isNullOrEmpty()) null else convertImageToPart("car_back_image", car_back_image)
        val car_insurance_part = if (car_insurance_image.isNullOrEmpty()) null else convertImageToPart("car_insurance_image", car_insurance_image)
        val car_operating_part = if (car_operating_image.isNullOrEmpty()) null else convertImageToPart("car_operating_image", car_operating_image)
        // The multipart endpoint is chosen as soon as any one of the six parts is non-null. For
        // example, if only car_front_image is given, the call gets one file part and five nulls.
        // With no images, the plain endpoint receives the same text fields without any parts. In
        // both calls the arguments are positional, plate_type is an Int? that may be null, and
        // plate_letter_fourth is a nullable String.
        when (val response = if (car_form_part != null || car_license_part != null || car_front_part != null ||
            car_back_part != null || car_insurance_part != null || car_operating_part != null
        ) retrofit.driverSecondStepSignUp(
            user_id, manufacture_year, plate_number, main_category_id, sub_category_id, commercial_record_number,
            car_form_part, car_license_part, car_front_part, car_back_part, car_insurance_part, car_operating_part,
            license_number, plate_type, plate_letter_right, plate_letter_middle, plate_letter_left, plate_letter_fourth
        ) else retrofit.driverSecondStepSignUpWithoutImage(
            user_id, manufacture_year, plate_number, main_category_id, sub_category_id,
            commercial_record_number, license_number, plate_type, plate_letter_right,
            plate_letter_middle, plate_letter_left, plate_letter_fourth
        )
        ) {
            is NetworkResponse.Success -> {
                // As in the other methods, only the body is forwarded on success; which of the two
                // endpoints answered is not part of the emitted value.
                emit(NetworkResponse.Success(response.body))
            }
            is NetworkResponse.ApiError -> {
                // A 500 from either registration endpoint gets the same fixed substitute body and
                // keeps code 500.
                if (response.code == 500) emit(
                    NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                ) else emit(NetworkResponse.ApiError(response.body, response.code))
            }
            is NetworkResponse.NetworkError -> emit(
                NetworkResponse.NetworkError(
                    response.error
                )
            )
            is NetworkResponse.UnknownError -> emit(
                NetworkResponse.UnknownError(
                    response.error!!
                )
            )
        }
    }


    /**
     * A lookup with no arguments whose Success body is forwarded unchanged.
     */
    suspend fun getAllPlateType() =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.getAllPlateType()) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }

    /**
     * The LoginRequest is passed to retrofit.login exactly as built by the caller; this method
     * stores nothing from the response, so keeping any session data is up to the collector.
     */
    suspend fun login(loginRequest: LoginRequest) =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.login(loginRequest)) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(
                            BaseResponse(
                                500,
                                null,
                                "500 Internal Server Error",
                            ), response.code
                        )
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }

    /**
     * Takes the same two strings as sendCode but calls retrofit.clientResendCode, so the two flows
     * reach different ServiceApi methods.
     */
    suspend fun resendCode(phonecode: String, phone: String) =
        flow {
            emit(NetworkResponse.Loading)
            when (val response = retrofit.clientResendCode(phonecode, phone)) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    if (response.code == 500) emit(
                        NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code)
                    ) else emit(NetworkResponse.ApiError(response.body, response.code))
                }
                is NetworkResponse.NetworkError -> emit(
                    NetworkResponse.NetworkError(
                        response.error
                    )
                )
                is NetworkResponse.UnknownError -> emit(
                    NetworkResponse.UnknownError(
                        response.error!!
                    )
                )
            }
        }

    /**
     * Builds a form-data part named `tag` whose filename is the last path segment of imagePath, so
     * "/storage/x/front.jpg" becomes "front.jpg". The return type is nullable, but every path
     * through this body returns a part, and callers decide beforehand whether to call it at all.
     */
    private fun convertImageToPart(tag: String, imagePath: String? = ""): MultipartBody.Part? {
        // Creating the File object only records the path; it does not check that the file exists.
        val file = File(imagePath)
        // Passing `this` as the callback means that progress, error and finish calls for every
        // image part, in both registration steps, land on the three overrides of this class.
        val body = ProgressRequestBody(file, this)
        // createFormData combines the field name, the filename and the progress-reporting body
        // into one part; the ServiceApi method that receives it decides how it is placed in the
        // request.
        return MultipartBody.Part.createFormData(
            tag,
            file.name,
            body
        )
    }

    override fun onProgressUpdate(percentage: Int) {

    }

    override fun onError() {

    }

    override fun onFinish() {

    }
}
