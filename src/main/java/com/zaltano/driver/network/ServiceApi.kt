/*
 * Declares the Retrofit service for the driver backend. Each suspend method binds one HTTP verb to
 * a relative path from Urls, and Retrofit generates the implementation that resolves these paths
 * against its base URL. Calls for a signed-in driver take the token as an Authorization header
 * string supplied by the caller; HTTP header names are case-insensitive, so the mixed spelling of
 * that name sends the same header. Every method returns NetworkResponse typed with the endpoint's
 * body first and BaseResponse second. Registration takes two calls: a first step posts personal
 * data, and a second step, keyed by user_id, posts car data.
 */
package com.zaltano.driver.network

import com.zaltano.driver.models.bankAccounts.AddBankAccountRequest
import com.zaltano.driver.models.bankAccounts.CreateBankAccountResponse
import com.zaltano.driver.models.bankAccounts.WithdrawalRequest
import com.zaltano.driver.models.bankAccounts.bankAccountsResponse
import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.car.CarMainCategoryResponse
import com.zaltano.driver.models.car.CarResponse
import com.zaltano.driver.models.car.CarSubCategoryResponse
import com.zaltano.driver.models.chat.AllChatsResponse
import com.zaltano.driver.models.chat.SendMessageResponse
import com.zaltano.driver.models.chat.SingleChatResponse
import com.zaltano.driver.models.companies.CompaniesResponse
import com.zaltano.driver.models.countries.CountriesResponse
import com.zaltano.driver.models.nationality.NationalityResponse
import com.zaltano.driver.models.notifications.NotificationResponse
import com.zaltano.driver.models.notifications.NotificationsResponse
import com.zaltano.driver.models.orders.OrderResponse
import com.zaltano.driver.models.orders.OrdersResponse
import com.zaltano.driver.models.other.AboutAppResponse
import com.zaltano.driver.models.other.PlateTypeResponse
import com.zaltano.driver.models.other.PolicyResponse
import com.zaltano.driver.models.user.FirstSignUpResponse
import com.zaltano.driver.models.user.UpdatePhoneResponse
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.models.user.requests.LoginRequest
import com.zaltano.driver.models.user.requests.LogoutRequest
import com.zaltano.driver.models.user.requests.ResetPasswordRequest
import com.zaltano.driver.models.user.requests.VerifyCodeRequest
import com.zaltano.driver.network.remote.NetworkResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/*
* @Description this interface content all functions we need to request
* */
interface ServiceApi {

    //login
    @POST(Urls.LOGIN)
    suspend fun login(
        @Body loginRequest: LoginRequest
    ): NetworkResponse<UserResponse, BaseResponse>

    //logout from app.
    @POST(Urls.DRIVER_LOGOUT)
    suspend fun driverLogout(
        @Header("Authorization") auth: String,
        @Body logoutRequest: LogoutRequest
    ): NetworkResponse<BaseResponse, BaseResponse>


    //send code after forgot password.
    @POST(Urls.SEND_CODE)
    suspend fun sendCode(
        @Query("phonecode") phonecode: String,
        @Query("phone") phone: String,
    ): NetworkResponse<UserResponse, BaseResponse>


    //resend activate code when forget password or NOT Activate alerady.
    @POST(Urls.RESEND_CODE_VERIFY)
    suspend fun clientResendCode(
        @Query("phonecode") phonecode: String,
        @Query("phone") phone: String,
    ): NetworkResponse<BaseResponse, BaseResponse>


    //check code when forget password
    @POST(Urls.CHECK_CODE)
    suspend fun checkCode(
        @Body verifyCodeRequest: VerifyCodeRequest
    ): NetworkResponse<BaseResponse, BaseResponse>


    //reset password when forget.
    @POST(Urls.RESET_PASSWORD)
    suspend fun resetPassword(
        @Body reetPasswordRequest: ResetPasswordRequest
    ): NetworkResponse<UserResponse, BaseResponse>


    /**
     * Posts the same VerifyCodeRequest body as checkCode, but to the VERIFY path. Unlike
     * checkCode, a success here is typed as UserResponse rather than BaseResponse, so a successful
     * verification hands user data back to the caller.
     */
    @POST(Urls.VERIFY)
    suspend fun verify(
        @Body verifyCodeRequest: VerifyCodeRequest
    ): NetworkResponse<UserResponse, BaseResponse>


    //active notification to user.
    @POST(Urls.CHANGE_NOTIFICATION_STATUES)
    suspend fun changeNotificationStatues(
        @Header("authorization") auth: String
    ): NetworkResponse<BaseResponse, BaseResponse>


    //get notifications.
    @GET(Urls.NOTIFICATIONS)
    suspend fun getNotifications(
        @Header("authorization") auth: String,
        @Query("page") page: Int
    ): NetworkResponse<NotificationsResponse, BaseResponse>


    //get single notification detailes
    @GET("${Urls.NOTIFICATIONS}/{id}")
    suspend fun showNotification(
        @Path("id") id: String,
        @Header("authorization") auth: String
    ): NetworkResponse<NotificationResponse,BaseResponse>

    //get all orders data
    @GET(Urls.DRIVER_ORDER)
    suspend fun getOrders(
        @Header("authorization") auth: String,
        @Query("status") status: String,
        @Query("page") page: Int
    ): NetworkResponse<OrdersResponse, BaseResponse>


    //get order details.
    @GET("${Urls.DRIVER_ORDER}/{id}")
    suspend fun getOrder(
        @Path("id") orderId: String,
        @Header("authorization") auth: String,
    ): NetworkResponse<OrderResponse, BaseResponse>

    //accept order.
    @POST(Urls.DRIVER_ORDER_ACCEPT)
    suspend fun acceptOrder(
        @Header("authorization") auth: String,
        @Query("order_id") orderId: String,
    ): NetworkResponse<OrderResponse, BaseResponse>


    //update order status.
    @POST("${Urls.DRIVER_ORDER}/{id}")
    suspend fun updateOrder(
        @Path("id") orderId: String,
        @Header("authorization") auth: String,
        @Query("order_status") orderStatus: String,
        @Query("_method") method: String = "put",
    ): NetworkResponse<OrderResponse, BaseResponse>


    //send offer.
    @POST(Urls.DRIVER_SEND_OFFER)
    suspend fun sendOffer(
        @Header("authorization") auth: String,
        @Query("order_id") orderId: String,
        @Query("price") price: Float
    ): NetworkResponse<OrderResponse, BaseResponse>


    //get nationalities
    @GET(Urls.NATIONALITIES)
    suspend fun getALlNationalities(
    ): NetworkResponse<NationalityResponse, BaseResponse>


    //get companies
    @GET(Urls.COMPANIES)
    suspend fun getAllCompanies(
    ): NetworkResponse<CompaniesResponse, BaseResponse>


    //countries
    @GET(Urls.COUNTRIES)
    suspend fun getCountries(
    ): NetworkResponse<CountriesResponse, BaseResponse>


    //driverSignUp step one .
    @Multipart
    @POST(Urls.REGISTER)
    suspend fun driverFirstStepSignUp(
        @Part image: MultipartBody.Part?,
        @Part("fullname") fullname: RequestBody,
        @Part("phonecode") phonecode: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("email") email: RequestBody,
        @Part("identity_number") identity_number: RequestBody,
        @Part("password") password: RequestBody,
        @Part("nationality_id") nationality_id: RequestBody,
        @Part("company_id") company_id: RequestBody,
        @Part("date_of_birth") date_of_birth: RequestBody,
        @Part("date_of_birth_hijri") date_of_birth_hijri: RequestBody,
        @Part("lat") lat: RequestBody,
        @Part("lng") lng: RequestBody,
        @Part("location") location: RequestBody,
    ): NetworkResponse<FirstSignUpResponse, BaseResponse>



    //driverSignUp step one .
    @FormUrlEncoded
    @POST(Urls.REGISTER)
    suspend fun driverFirstStepSignUpWithoutProfileImage(
        @Query("fullname") fullname: String,
        @Query("phonecode") phonecode: String,
        @Query("phone") phone: String,
        @Query("email") email: String,
        @Query("identity_number") identity_number: String,
        @Field("password") password: String,
        @Query("nationality_id") nationality_id: String,
        @Query("company_id") company_id: String,
        @Query("date_of_birth") date_of_birth: String,
        @Query("date_of_birth_hijri") date_of_birth_hijri: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("location") location: String,
    ): NetworkResponse<FirstSignUpResponse, BaseResponse>


    //driverSignUp step two with car image.
    @Multipart
    @POST(Urls.REGISTER_SECOND_STEP)
    suspend fun driverSecondStepSignUp(
        @Query("user_id") user_id: String,
        @Query("manufacture_year") manufacture_year: String,
        @Query("plate_number") plate_number: String,
        @Query("main_category_id") main_category_id: String,
        @Query("sub_category_id") sub_category_id: String,
        @Query("commercial_record_number") commercial_record_number: String,
        @Part car_form_image: MultipartBody.Part?,
        @Part car_license_image: MultipartBody.Part?,
        @Part car_front_image: MultipartBody.Part?,
        @Part car_back_image: MultipartBody.Part?,
        @Part car_insurance_image: MultipartBody.Part?,
        @Part car_operating_image: MultipartBody.Part?,
        @Query("license_serial_number") license_serial_number: String,
        @Query("plate_type") plate_type: Int?,
        @Query("plate_letter_right") plate_letter_right: String,
        @Query("plate_letter_middle") plate_letter_middle: String,
        @Query("plate_letter_left") plate_letter_left: String,
        @Query("plate_letter_fourth") plate_letter_fourth: String?,
    ): NetworkResponse<UserResponse, BaseResponse>


    //driverSignUp step two without car image.
    @POST(Urls.REGISTER_SECOND_STEP)
    suspend fun driverSecondStepSignUpWithoutImage(
        @Query("user_id") user_id: String,
        @Query("manufacture_year") manufacture_year: String,
        @Query("plate_numbers_only") plate_numbers_only: String,
        @Query("main_category_id") main_category_id: String,
        @Query("sub_category_id") sub_category_id: String,
        @Query("commercial_record_number") commercial_record_number: String,
        @Query("license_serial_number") license_serial_number: String,
        @Query("plate_type") plate_type: Int?,
        @Query("plate_letter_right") plate_letter_right: String,
        @Query("plate_letter_middle") plate_letter_middle: String,
        @Query("plate_letter_left") plate_letter_left: String,
        @Query("plate_letter_fourth") plate_letter_fourth: String?,
    ): NetworkResponse<UserResponse, BaseResponse>


    //get main Category for car.
    @GET(Urls.MAIN_CATEGORY)
    suspend fun getMainCarCategories(
    ): NetworkResponse<CarMainCategoryResponse, BaseResponse>


    //get SubCategory for selected car.
    @GET(Urls.SUB_CATEGORY_FOR_SELECTED_MAIN)
    suspend fun getSubCarCategories(
        @Path("id") id: String
    ): NetworkResponse<CarSubCategoryResponse, BaseResponse>


    //get all Plate Type.
    @GET(Urls.GET_ALL_PLATE_TYPE)
    suspend fun getAllPlateType(
    ): NetworkResponse<PlateTypeResponse, BaseResponse>


    //get all about app.
    @GET(Urls.ABOUT_APP)
    suspend fun aboutApp(
    ): NetworkResponse<AboutAppResponse, BaseResponse>


    //get all terms////policy.
    @GET(Urls.POLICY)
    suspend fun policyAndTerms(
    ): NetworkResponse<PolicyResponse, BaseResponse>


    //get car data.
    @GET(Urls.GET_CAR_DATA)
    suspend fun getCarData(
        @Header("Authorization") auth: String
    ): NetworkResponse<CarResponse, BaseResponse>


    //get my profile.
    @GET(Urls.GET_PROFILE)
    suspend fun getMyProfile(
        @Header("Authorization") auth: String
    ): NetworkResponse<UserResponse, BaseResponse>


    //send message to admin.
    @POST(Urls.CONTACT_INFO)
    suspend fun sendContactMessage(
        @Query("fullname") fullname: String?,
        @Query("content") content: String?,
        @Query("phone") phone: String?,
    ): NetworkResponse<BaseResponse, BaseResponse>


    //edit password.
    @FormUrlEncoded
    @POST(Urls.EDIT_PASSWORD)
    suspend fun editPassword(
        @Header("Authorization") auth: String,
        @Field("old_password") old_password: String,
        @Field("password") password: String
    ): NetworkResponse<BaseResponse, BaseResponse>


    //edit phone first step before resend code
    @POST(Urls.EDIT_PHONE)
    suspend fun editPhone(
        @Query("user_id") userId: String,
        @Query("phonecode") phoneCode: String,
        @Query("phone") phone: String
    ): NetworkResponse<UpdatePhoneResponse, BaseResponse>


    //edit profile.
    @POST(Urls.UPDATE_DRIVER_PROFILE)
    suspend fun editProfile(
        @Header("Authorization") auth: String,
        @Query("fullname") fullName: String,
        @Query("phonecode") phoneCode: String,
        @Query("phone") phone: String,
        @Query("country_id") countryId: String,
        @Query("company_id") companyId: String,
        @Query("date_of_birth") dateOfBirth: String,
        @Query("date_of_birth_hijri") dateOfBirthHijri: String,
        @Query("nationality_id") nationality_id: String,
        @Query("email") email: String?,
        @Query("identity_number") identity_number: String?
    ): NetworkResponse<UserResponse, BaseResponse>


    /**
     * This overload of editProfile has no company_id parameter. Kotlin picks it by argument count
     * (ten against eleven), so a call that leaves out companyId lands here, and the request
     * carries no company_id query. The leading parameters are all String and are matched by
     * position, so a companyId passed into the dateOfBirth slot would still compile. Retrofit
     * drops email and identity_number from the query string when they are null rather than sending
     * them empty.
     */
    @POST(Urls.UPDATE_DRIVER_PROFILE)
    suspend fun editProfile(
        @Header("Authorization") auth: String,
        @Query("fullname") fullName: String,
        @Query("phonecode") phoneCode: String,
        @Query("phone") phone: String,
        @Query("country_id") countryId: String,
        @Query("date_of_birth") dateOfBirth: String,
        @Query("date_of_birth_hijri") dateOfBirthHijri: String,
        @Query("nationality_id") nationality_id: String,
        @Query("email") email: String?,
        @Query("identity_number") identity_number: String?
    ): NetworkResponse<UserResponse, BaseResponse>


    @Multipart
    @POST(Urls.UPDATE_DRIVER_PROFILE)
    suspend fun editProfileWithImages(
        @Header("Authorization") auth: String,
        @Query("fullname") fullName: String,
        @Query("phonecode") phoneCode: String,
        @Query("phone") phone: String,
        @Query("country_id") countryId: String,
        @Query("company_id") companyId: String,
        @Query("date_of_birth") dateOfBirth: String,
        @Query("date_of_birth_hijri") dateOfBirthHijri: String,
        @Query("nationality_id") nationality_id: String,
        @Query("email") email: String?,
        @Query("identity_number") identity_number: String?,
        @Part image: MultipartBody.Part?,
        @Part identityNumberImage: MultipartBody.Part?
    ): NetworkResponse<UserResponse, BaseResponse>


    /**
     * Same multipart update as the overload above, minus company_id, and Kotlin chooses between
     * them by argument count. Both overloads end with the image parameters, so the profile image
     * is the eleventh argument here and the twelfth there. Named arguments keep values from
     * shifting into the wrong fields.
     */
    @Multipart
    @POST(Urls.UPDATE_DRIVER_PROFILE)
    suspend fun editProfileWithImages(
        @Header("Authorization") auth: String,
        @Query("fullname") fullName: String,
        @Query("phonecode") phoneCode: String,
        @Query("phone") phone: String,
        @Query("country_id") countryId: String,
        @Query("date_of_birth") dateOfBirth: String,
        @Query("date_of_birth_hijri") dateOfBirthHijri: String,
        @Query("nationality_id") nationality_id: String,
        @Query("email") email: String?,
        @Query("identity_number") identity_number: String?,
        @Part image: MultipartBody.Part?,
        @Part identityNumberImage: MultipartBody.Part?
    ): NetworkResponse<UserResponse, BaseResponse>


    //edit car.
    @POST(Urls.UPDATE_DRIVER_CAR_DATA)
    suspend fun editCar(
        @Header("Authorization") token: String,
        @Query("manufacture_year") manufacture_year: String,
        @Query("plate_numbers_only") plate_numbers_only: String,
        @Query("main_category_id") car_category_id: String,
        @Query("sub_category_id") car_type_id: String,
        @Query("commercial_record_number") commercial_record_number: String,
        @Query("plate_type") plate_type: Int?,
        @Query("license_serial_number") license_serial_number: String?,
        @Query("plate_letter_right") plate_letter_right: String?,
        @Query("plate_letter_middle") plate_letter_middle: String?,
        @Query("plate_letter_left") plate_letter_left: String?,
        @Query("plate_letter_fourth") plate_letter_fourth: String?,
    ): NetworkResponse<CarResponse, BaseResponse>


    /**
     * Multipart counterpart of editCar, carrying up to six car images as parts in the order
     * listed; a null image is left out of the body. Its plate value goes under the plate_number
     * query key, while editCar sends plate_numbers_only, which mirrors the split between
     * driverSecondStepSignUp and its no-image variant. It takes no plate_type,
     * license_serial_number or plate letter parameters, so those are sent only through editCar.
     */
    @Multipart
    @POST(Urls.UPDATE_DRIVER_CAR_DATA)
    suspend fun editCarWithImages(
        @Header("Authorization") token: String,
        @Query("manufacture_year") manufacture_year: String,
        @Query("plate_number") plate_numbers_only: String,
        @Query("main_category_id") car_category_id: String,
        @Query("sub_category_id") car_type_id: String,
        @Query("commercial_record_number") commercial_record_number: String,
        @Part car_license_image: MultipartBody.Part?,
        @Part car_form_image: MultipartBody.Part?,
        @Part car_insurance_image: MultipartBody.Part?,
        @Part car_front_image: MultipartBody.Part?,
        @Part car_back_image: MultipartBody.Part?,
        @Part car_operating_image: MultipartBody.Part?
    ): NetworkResponse<CarResponse, BaseResponse>


    //get all chats
    @GET(Urls.GET_ALL_CHATS)
    suspend fun getAllChats(
        @Header("Authorization") auth: String,
        @Query("page") page: Int?,
    ): NetworkResponse<AllChatsResponse, BaseResponse>


    //get single conversation.
    @GET("${Urls.GET_ALL_CHATS}/{order_id}/{receiverId}")
    suspend fun getSingleConversation(
        @Header("Authorization") auth: String,
        @Path("order_id") order_id: String,
        @Path("receiverId") receiverId: String,
        @Query("page") page: Int?,
    ): NetworkResponse<SingleChatResponse, BaseResponse>


    //send text msg in chat.
    @POST(Urls.GET_ALL_CHATS)
    suspend fun sendTextMessage(
        @Header("Authorization") auth: String,
        @Query("order_id") order_id: String,
        @Query("receiver_id") receiverId: String,
        @Query("message") message: String,
        @Query("message_type") message_type: String
    ): NetworkResponse<SendMessageResponse, BaseResponse>



    //send file msg in chat.
    @Multipart
    @POST(Urls.GET_ALL_CHATS)
    suspend fun sendFileMessage(
        @Header("Authorization") auth: String,
        @Query("order_id") order_id: String,
        @Query("receiver_id") receiverId: String,
        @Query("message_type") message_type: String,
        @Part message: MultipartBody.Part,
    ): NetworkResponse<SendMessageResponse, BaseResponse>


    //create bank account.
    @POST(Urls.BANK_ACCOUNTS)
    suspend fun addBankAccount(
        @Header("authorization") auth: String,
        @Body bankAccountRequest: AddBankAccountRequest
    ): NetworkResponse<CreateBankAccountResponse, BaseResponse>


    //get my all bank accounts.
    @GET(Urls.BANK_ACCOUNTS)
    suspend fun getMyBankAccounts(
        @Header("authorization") auth: String,
        @Query("page") page: Int
    ): NetworkResponse<bankAccountsResponse, BaseResponse>


    //withdrawal mony from wallet.
    @POST(Urls.WITHDRAWAL)
    suspend fun withdrawal(
        @Header("authorization") auth: String,
        @Body withdrawalRequest: WithdrawalRequest
    ): NetworkResponse<BaseResponse, BaseResponse>
}
