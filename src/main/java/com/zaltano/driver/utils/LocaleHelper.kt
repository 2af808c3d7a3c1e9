package com.zaltano.driver.utils

import android.content.Context
import com.zaltano.driver.base.SharedPrefManager

/**
 * Keeps the chosen language in SharedPrefManager's APP_LANGUAGE, the value the base activities
 * apply on every screen, and applies it to the context at once.
 */
object LocaleHelper {

    fun setLocale(context: Context, language: String): Context {
        SharedPrefManager(context).setAppLanguage(language)
        CommonUtil.changeLanguage(context, language)
        return context
    }

    fun getLanguage(context: Context): String? {
        return SharedPrefManager(context).getAppLanguage()
    }
}
