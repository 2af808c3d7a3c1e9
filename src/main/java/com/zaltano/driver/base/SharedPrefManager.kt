/*
 * Stores the app's settings and session data in a single private SharedPreferences file. Each key
 * has a get/set pair that reads or writes that one key, with a fixed default when the key is
 * absent. The user model and location are stored as Gson JSON strings and parsed back on every
 * read. logout wipes the whole file, then writes back a first-time flag of false and the language
 * that was saved. The properties at the end call the same functions, so both forms read and write
 * the same stored entries.
 */
package com.zaltano.driver.base

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.zaltano.driver.models.user.UserModel
import com.zaltano.driver.network.Urls

class SharedPrefManager(context: Context) {
    companion object {
        /**
         * Name of the preferences file; the constants below are the entry keys inside it, so
         * renaming one leaves any value already stored under the old key unreachable.
         */
        const val SHARED_PREF_NAME = "ZALTANO_DRIVER_SHARED_NAME"
        const val USER_MODEL = "ZALTANO_DRIVER_USER_MODEL"
        const val LOGIN_STATUS = "ZALTANO_DRIVER_LOGIN_STATUS"
        const val GUEST_STATUS = "ZALTANO_DRIVER_GUEST_STATUS"
        const val FIRST_TIME = "ZALTANO_DRIVER_FIRST_TIME"
        const val BEARER_TOKEN = "ZALTANO_DRIVER_BEARER_TOKEN"
        const val USER_LOCATION = "ZALTANO_DRIVER_USER_LOCATION"
        const val LOCATION_NAME = "ZALTANO_DRIVER_LOCATION_NAME"
        const val APP_LANGUAGE = "ZALTANO_DRIVER_APP_LANGUAGE"
        const val DEVICE_TYPE = "ZALTANO_DRIVER_DEVICE_TYPE"
        const val DEVICE_TOKEN = "ZALTANO_DRIVER_DEVICE_TOKEN"
        const val BASE_URL = "ZALTANO_DRIVER_BASE_URL"
        const val IS_SOCIAL_LOGIN = "ZALTANO_DRIVER_IS_SOCIAL_LOGIN"
        const val ECHO_PORT = "ZALTANO_DRIVER_ECHO_PORT"
        const val NOTIFICATIONS_COUNT = "ZALTANO_DRIVER_NOTIFICATIONS_COUNT"
        const val COUNTRY_ID = "ZALTANO_DRIVER_COUNTRY_ID"
    }

    /**
     * Android returns the same SharedPreferences object for the same file name within a process,
     * so separate SharedPrefManager instances see each other's writes.
     */
    private val mSharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    fun getFirstTime(): Boolean {
        // Defaults to true, so a fresh install reports first time until setFirstTime(false) runs;
        // logout writes false explicitly.
        return mSharedPreferences.getBoolean(FIRST_TIME, true)
    }

    fun setFirstTime(firstTime: Boolean) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a get
        // right after a set already sees the new value.
        mSharedPreferences.edit().putBoolean(FIRST_TIME, firstTime).apply()
    }

    fun setSelectedCountryId(selectedCountryId: Int) {
        mSharedPreferences.edit().putInt(COUNTRY_ID, selectedCountryId).apply()
    }

    fun getSelectedCountryId(): Int {
        // Returns -1 when no country has been stored.
        return mSharedPreferences.getInt(COUNTRY_ID, -1)
    }

    fun setNotificationCount(notificationCount: Int) {
        mSharedPreferences.edit().putInt(NOTIFICATIONS_COUNT, notificationCount).apply()
    }

    fun getNotificationCount(): Int {
        return mSharedPreferences.getInt(NOTIFICATIONS_COUNT, 0)
    }

    fun setGuestStatus(guestStatus: Boolean) {
        mSharedPreferences.edit().putBoolean(GUEST_STATUS, guestStatus).apply()
    }

    fun getGuestStatus(): Boolean {
        return mSharedPreferences.getBoolean(GUEST_STATUS, false)
    }

    fun getDeviceType(): String {
        // getString returns a nullable String; toString() turns it into the non-null String this
        // getter declares, and it is empty when nothing is stored.
        return mSharedPreferences.getString(DEVICE_TYPE, "").toString()
    }

    fun setDeviceType(deviceType: String) {
        mSharedPreferences.edit().putString(DEVICE_TYPE, deviceType).apply()
    }

    fun getDeviceToken(): String {
        return mSharedPreferences.getString(DEVICE_TOKEN, "").toString()
    }

    fun setDeviceToken(deviceToken: String) {
        mSharedPreferences.edit().putString(DEVICE_TOKEN, deviceToken).apply()
    }

    fun setBaseUrl(baseUrl: String) {
        mSharedPreferences.edit().putString(BASE_URL, baseUrl).apply()
    }

    fun getBaseUrl(): String {
        // Returns Urls.domain until a base URL has been stored with setBaseUrl.
        return mSharedPreferences.getString(BASE_URL, Urls.domain).toString()
    }

    fun setEchoPort(echoPort: String) {
        mSharedPreferences.edit().putString(ECHO_PORT, echoPort).apply()
    }

    fun getEchoPort(): String {
        // The port is kept as a string, with "6082" as the default.
        return mSharedPreferences.getString(ECHO_PORT, "6082").toString()
    }

    fun setLoginStatus(loginStatus: Boolean) {
        mSharedPreferences.edit().putBoolean(LOGIN_STATUS, loginStatus).apply()
    }

    fun getLoginStatus(): Boolean {
        return mSharedPreferences.getBoolean(LOGIN_STATUS, false)
    }

    fun setSocialLogin(isSocialLogin: Boolean) {
        mSharedPreferences.edit().putBoolean(IS_SOCIAL_LOGIN, isSocialLogin).apply()
    }

    fun isSocialLogin(): Boolean {
        return mSharedPreferences.getBoolean(IS_SOCIAL_LOGIN, false)
    }

    fun setBearerToken(bearerToken: String) {
        mSharedPreferences.edit().putString(BEARER_TOKEN, bearerToken).apply()
    }

    fun getBearerToken(): String {
        // Returns an empty string when no token has been stored, for example after logout clears
        // the file.
        return mSharedPreferences.getString(BEARER_TOKEN, "").toString()
    }

    fun setUserData(userModel: UserModel) {
        // The model is saved as one JSON string; getUserData parses it back with Gson.
        mSharedPreferences.edit().putString(USER_MODEL, Gson().toJson(userModel)).apply()
    }

    fun getUserData(): UserModel {
        // Unlike getLocation, no fallback JSON is given here, so this depends on setUserData
        // having stored a model first.
        return Gson().fromJson(mSharedPreferences.getString(USER_MODEL, null), UserModel::class.java)
    }

    fun setLocation(location: LatLng) {
        // Gson writes the LatLng fields latitude and longitude, the same names the fallback JSON
        // in getLocation uses.
        mSharedPreferences.edit().putString(USER_LOCATION, Gson().toJson(location)).apply()
    }

    fun getLocation(): LatLng {
        return Gson().fromJson(
            mSharedPreferences.getString(USER_LOCATION, "{\"latitude\":0.0,\"longitude\":0.0}"),
            LatLng::class.java
        )
    }

    fun setLocationName(locationName: String?) {
        // With SharedPreferences, putString with null removes the key, so getLocationName then
        // returns its default.
        mSharedPreferences.edit().putString(LOCATION_NAME, locationName).apply()
    }

    fun getLocationName(): String? {
        // Returns a fixed place string when no name is stored.
        return mSharedPreferences.getString(LOCATION_NAME, "egypt,cairo")
    }

    fun setAppLanguage(appLanguage: String?) {
        mSharedPreferences.edit().putString(APP_LANGUAGE, appLanguage).apply()
    }

    fun getAppLanguage(): String? {
        // An empty string means no language has been saved.
        return mSharedPreferences.getString(APP_LANGUAGE, "")
    }

    fun logout() {
        // The language is read before clear(), which would otherwise erase it along with
        // everything else.
        val currentLanguage = getAppLanguage()
        // Removes every key, including the token, the login and guest flags and the stored user
        // model.
        mSharedPreferences.edit().clear().apply()
        // Without this write, getFirstTime would fall back to its default of true after logout.
        setFirstTime(false)
        // Writes the language back; getAppLanguage returns an empty string when none was saved, so
        // that empty value is what gets stored.
        setAppLanguage(currentLanguage)
    }

    // Property forms of the functions above, for the callers that use property syntax. Their JVM
    // names differ from the functions' so both forms can stand side by side.

    var firstTime: Boolean
        @JvmName("firstTimeProperty") get() = getFirstTime()
        @JvmName("setFirstTimeProperty") set(value) = setFirstTime(value)

    var notificationCount: Int
        @JvmName("notificationCountProperty") get() = getNotificationCount()
        @JvmName("setNotificationCountProperty") set(value) = setNotificationCount(value)

    var deviceType: String
        @JvmName("deviceTypeProperty") get() = getDeviceType()
        @JvmName("setDeviceTypeProperty") set(value) = setDeviceType(value)

    var deviceToken: String
        @JvmName("deviceTokenProperty") get() = getDeviceToken()
        @JvmName("setDeviceTokenProperty") set(value) = setDeviceToken(value)

    var baseUrl: String
        @JvmName("baseUrlProperty") get() = getBaseUrl()
        @JvmName("setBaseUrlProperty") set(value) = setBaseUrl(value)

    var echoPort: String
        @JvmName("echoPortProperty") get() = getEchoPort()
        @JvmName("setEchoPortProperty") set(value) = setEchoPort(value)

    /**
     * Read-only: login status and bearer token are changed only through setLoginStatus and
     * setBearerToken.
     */
    val loginStatus: Boolean
        @JvmName("loginStatusProperty") get() = getLoginStatus()

    val bearerToken: String
        @JvmName("bearerTokenProperty") get() = getBearerToken()

    var userData: UserModel
        /**
         * Same behaviour as getUserData, including its dependence on a model already being stored.
         */
        @JvmName("userDataProperty") get() = getUserData()
        @JvmName("setUserDataProperty") set(value) = setUserData(value)

    var location: LatLng
        @JvmName("locationProperty") get() = getLocation()
        @JvmName("setLocationProperty") set(value) = setLocation(value)

    var locationName: String?
        @JvmName("locationNameProperty") get() = getLocationName()
        @JvmName("setLocationNameProperty") set(value) = setLocationName(value)

    var appLanguage: String?
        @JvmName("appLanguageProperty") get() = getAppLanguage()
        @JvmName("setAppLanguageProperty") set(value) = setAppLanguage(value)
}

/**
 * The language is kept by SharedPrefManager (getAppLanguage / setAppLanguage).
 */
typealias LanguagePrefManager = SharedPrefManager
