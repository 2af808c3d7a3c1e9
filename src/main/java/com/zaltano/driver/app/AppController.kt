/*
 * Serves as the Hilt application class: onCreate publishes the instance through companion lateinit
 * fields and initializes Firebase, while attachBaseContext installs MultiDex before onCreate runs.
 */
package com.zaltano.driver.app

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.google.firebase.FirebaseApp

import dagger.hilt.android.HiltAndroidApp

import java.util.HashMap

@HiltAndroidApp(Application::class)
class AppController : Hilt_AppController() {

	override fun onCreate() {
		super.onCreate()
		instance = this
		mContext = this

		FirebaseApp.initializeApp(this)
	}

	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(base)
		MultiDex.install(this)
	}

	companion object {
		val TAG = "AppController"

		/**
		 * Reading mContext or instance before onCreate assigns them throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var mContext: Context
		private const val USE_BUNDLED_EMOJI = true
		lateinit var instance: AppController

		lateinit var levelsEnglish: HashMap<String, String>
		lateinit var levelsArabic: HashMap<String, String>

	}
}
