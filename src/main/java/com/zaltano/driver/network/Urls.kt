/*
 * Holds the endpoint paths that ServiceApi puts in its annotations, relative to the base URL the
 * HTTP client is built with, plus a domain and values for a maps directions call. The paths are
 * const so they can serve as annotation arguments; domain is a plain val and cannot.
 */
package com.zaltano.driver.network

object Urls {
   val domain = "https://driver-api.example"

    const val GET_MAP_DIRECTIONS = "maps/api/directions/json"

    const val ENDPOINT_DIRECTION_GOOGLE = "https://maps.googleapis.com/"

    const val ECHO_PORT = "6082"

    const val REGISTER = "driver/register"

    const val REGISTER_SECOND_STEP = "driver/second_step_register"

    /**
     * Same path as SEND_CODE, so clientResendCode and sendCode post to one endpoint with the same
     * two query values.
     */
    const val RESEND_CODE_VERIFY = "send_code"

    const val VERIFY = "verify"

    const val LOGIN = "login"

    const val DRIVER_LOGOUT = "logout"

    const val SEND_CODE = "send_code"

    const val CHECK_CODE = "check_code"

    const val RESET_PASSWORD = "reset_password"

    const val CHANGE_NOTIFICATION_STATUES = "allow_notification"

    const val NOTIFICATIONS = "notifications"

    const val DRIVER_ORDER = "driver/order"

    const val DRIVER_ORDER_ACCEPT = "driver/order_accept"

    const val DRIVER_SEND_OFFER = "driver/send_offer"

    const val COMPANIES = "companies"

    const val NATIONALITIES = "nationalities"

    const val COUNTRIES = "countries"

    const val MAIN_CATEGORY = "main_categories"

    const val SUB_CATEGORY_FOR_SELECTED_MAIN = "main_categories/{id}/sub_categories"

    const val GET_ALL_PLATE_TYPE = "plate_types"

    const val ABOUT_APP = "about"

    const val GET_CAR_DATA = "driver/driver_car"

    const val POLICY = "policy"

    const val UPDATE_DRIVER_PROFILE = "profile"

    /**
     * Same path as UPDATE_DRIVER_PROFILE; the GET on getMyProfile and the POST on the editProfile
     * calls tell the two apart.
     */
    const val GET_PROFILE = "profile"

    const val CONTACT_INFO = "contact"

    const val EDIT_PASSWORD = "edit_password"

    const val EDIT_PHONE = "edit_phone"

    const val UPDATE_DRIVER_CAR_DATA = "driver/update_driver_car"

    const val GET_ALL_CHATS = "chats"

    const val BANK_ACCOUNTS = "bank_accounts"

    const val WITHDRAWAL = "wallets/withdrawal"

}
