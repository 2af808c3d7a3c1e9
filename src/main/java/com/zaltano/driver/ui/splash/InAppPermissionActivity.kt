/*
 * Explains why the app needs the location, using the app name followed by a request message, and
 * records the user's answer. Accepting clears the first-run flag in SharedPrefManager and opens
 * the login screen. Declining sets the flag back to true and closes the screen without opening
 * anything else. SplashActivity reads that flag to decide whether to show this screen again on the
 * next launch.
 */
package com.zaltano.driver.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.karan.churi.PermissionManager.PermissionManager
import com.zaltano.driver.R
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.ui.authentication.login.LoginActivity
import kotlinx.android.synthetic.main.activity_request_permission.*

class InAppPermissionActivity : AppCompatActivity() {
    companion object {
        fun startActivity(act: AppCompatActivity) {
            val intent = Intent(act, InAppPermissionActivity::class.java)
            act.startActivity(intent)
        }
    }

    var LOG_TAG = "FFF"
    // Anonymous PermissionManager with no overrides; onRequestPermissionsResult passes its results
    // through this instance.
    val myPermission = object : PermissionManager() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate but still before setContentView, which is when a window
        // feature can be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_request_permission)
        val appName = this.resources.getString(R.string.app_name)
        // The app name is put in front of the request text, so the message reads as "<app name>
        // <locRequestMessage>".
        val message = appName + " " + this.resources.getString(R.string.locRequestMessage)

        locNegativeButton.setOnClickListener {
            onClickNegative()
        }

        locOkButton.setOnClickListener {
            onClickOk()
        }

        (findViewById<View>(R.id.locMessageText) as TextView).text = message
    }

    fun onClickOk() {
        trace(
            this,
            "onClickOk() :: user accepted to share the location"
        )
        setResult(Activity.RESULT_OK)
        // SplashActivity has already cleared this flag before opening this screen, so writing
        // false again keeps the permission screen from showing on later launches.
        SharedPrefManager(this).firstTime = false
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    fun onClickNegative() {
        trace(
            this,
            ":: onClickNegative() :: user denied to share the location"
        )
        setResult(Activity.RESULT_CANCELED)
        // Setting the flag back to true makes the next SplashActivity launch take its first-run
        // path again. That path resets the language to "ar" and reopens this screen.
        SharedPrefManager(this).firstTime = true
        finish()
    }

    // The class name comes from the Class itself when one is passed, otherwise from the caller's
    // runtime class. For example, passing this activity gives
    // "com.zaltano.driver.ui.splash.InAppPermissionActivity :: <message>".
    private fun messageWithCaller(caller: Any, message: String, vararg extras: Any): String {
        val className = if (caller is Class<*>) caller.name else caller.javaClass.name
        val methodMsg = String.format(message, extras)
        return String.format("%s :: %s", className, methodMsg)
    }

    fun trace(caller: Any, message: String, vararg extras: Any) {
    }

    fun trace(ex: Exception, message: String, vararg extras: Any) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // status[0] is read directly, so checkResult must have filled at least one status entry by
        // this point.
        myPermission.checkResult(requestCode, permissions, grantResults)
        val granted = myPermission.status[0].granted // Entire list of granted permissions
        val denied = myPermission.status[0].denied // Entire list of denied permissions
    }
}
