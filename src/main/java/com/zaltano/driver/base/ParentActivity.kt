/*
 * Base activity that applies the stored app language (falling back to "ar"), inflates the subclass
 * layout, sets up the toolbar if one is supplied, runs initializeComponents, then starts a remote
 * config fetch. Subclasses supply the layout, toolbar, component setup and whether the navigation
 * icon goes back. mContext and mSharedPrefManager are set at the start of onCreate, so subclasses
 * can use them from initializeComponents on. Fetched remote values are written into
 * SharedPrefManager after the fetch completes.
 */
package com.zaltano.driver.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zaltano.driver.R
import com.zaltano.driver.utils.CommonUtil

abstract class ParentActivity : AppCompatActivity(){

   /**
    * Holds the activity itself, assigned in onCreate; reading it before onCreate throws
    * UninitializedPropertyAccessException.
    */
   lateinit var mContext : Context
    lateinit var mSharedPrefManager: SharedPrefManager

    protected abstract fun getLayoutResource(): Int
    protected abstract fun getToolbar(): Toolbar?
    protected abstract fun initializeComponents()
    protected abstract fun isEnableBack():Boolean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mSharedPrefManager = SharedPrefManager(mContext)


        // Runs before setContentView, so any locale change is already in place when the layout
        // inflates.
        if (mSharedPrefManager.appLanguage.isNullOrEmpty()){

            CommonUtil.changeLanguage(mContext,"ar")
        }else{
            CommonUtil.changeLanguage(mContext,mSharedPrefManager.appLanguage.toString())
        }

        setContentView(getLayoutResource())

        // configureToolbar calls getToolbar again, so it should return the same instance each
        // time.
        if (getToolbar() != null) {
            configureToolbar()
        }

        initializeComponents()
        initRemoteConfig()
    }

    private fun configureToolbar() {
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The up arrow is shown regardless of isEnableBack; only the click handler below depends
        // on it.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        getToolbar()?.setTitleTextColor(Color.BLACK)
        if (isEnableBack()){
            getToolbar()!!.setNavigationOnClickListener { onBackPressed() }

        }
    }

    /**
     * If the current layout has no tvToolbarTitle view, this does nothing.
     */
    fun setToolbarTitle(title: String) {
        val toolbarTitle = findViewById<TextView>(R.id.tvToolbarTitle)
        toolbarTitle?.text = title
    }

    /**
     * Only on API 23 and above: ORs the light-status-bar flag into the view's existing flags,
     * keeping the others, and sets a white status bar; older versions are left unchanged.
     */
    fun setLightStatusBar(view: View, activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags: Int = view.getSystemUiVisibility()
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            view.setSystemUiVisibility(flags)
            activity.window.statusBarColor = Color.WHITE
        }
    }


    private fun initRemoteConfig(){
        val mFirebaseRemoteConfig : FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1)
            .build()
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The listener is scoped to this activity, so it is dropped if the activity stops before
        // the fetch finishes. On failure the stored echoPort and baseUrl keep their previous
        // values.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this){
            if (it.isSuccessful){
                Log.v("RemoteConfig","Fetch Remote Config succeeded")
                mSharedPrefManager.echoPort = mFirebaseRemoteConfig.getString("echoPort")
                mSharedPrefManager.baseUrl = mFirebaseRemoteConfig.getString("baseUrlLive")
            }else{
                Log.v("RemoteConfig","Fetch Remote Config failed")
            }
        }.addOnCanceledListener {
            Log.e("RemoteConfig:Cancel","cancelled")
        }.addOnFailureListener {
            Log.e("RemoteConfig:Error",it.message.toString())

        }
    }

}
