/*
 * Shows the app's about text below a transparent, back-enabled toolbar. initializeComponents sets
 * the title, asks OthersViewModel for the AboutApp state, then observes aboutApp. Each
 * NetworkResponse variant either shows the loading container or hides it and then fills the text
 * or hands the failure to CommonUtil.handleAllKindOfExceptions.
 */
package com.zaltano.driver.ui.profile.aboutUs

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.zaltano.driver.R
import com.zaltano.driver.models.other.AboutAppResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.profile.OtherStateIntent
import com.zaltano.driver.ui.profile.OthersViewModel
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_AboutUsActivity as a ParentActivity subclass. This class therefore gets
 * field injection and overrides ParentActivity's hooks below.
 */
@AndroidEntryPoint(ParentActivity::class)
class AboutUsActivity : Hilt_AboutUsActivity()
{
    /**
     * Scoped to this activity and created lazily on first access.
     */
    private val viewModel: OthersViewModel by viewModels()
    companion object
    {
        fun startActivity(current: AppCompatActivity)
        {
            val intent = Intent(current, AboutUsActivity::class.java)
            current.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int
    {
        return R.layout.activity_about_us
    }

    override fun isEnableBack(): Boolean
    {
        return true
    }

    //initialize all used component
    override fun initializeComponents()
    {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.about_us)

        // LiveData gives a new observer its current value, so a result set before setupObservers
        // runs is still delivered.
        viewModel.setStateEvent(OtherStateIntent.AboutApp)
        setupObservers();
    }


    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbarTransparent)
    }

    private fun setupObservers(){
        viewModel.aboutApp.observe(this, Observer {
            when(it){
                is NetworkResponse.Success ->{
                    showAndHideProgress( false)
                    onGettingInfo(it.body.data!!);
                }
                is NetworkResponse.ApiError ->{
                    showAndHideProgress( false)
                    // The argument position tells the handler the failure kind: the API message
                    // and code go in the last two slots. Network errors go in the third slot and
                    // unknown errors in the second.
                    CommonUtil.handleAllKindOfExceptions(this, null, null, it.body.message, it.code);
                }
                is NetworkResponse.Loading ->{
                    showAndHideProgress( true)
                }
                is NetworkResponse.NetworkError ->{
                    showAndHideProgress( false)
                    CommonUtil.handleAllKindOfExceptions(this, null, it.error, null, null)
                }
                is NetworkResponse.UnknownError ->{
                    showAndHideProgress( false)
                    CommonUtil.handleAllKindOfExceptions(this, it.error, null, null, null)
                }
            }
        })

    }

    private fun showAndHideProgress(show: Boolean) {
        if (show){
            findViewById<RelativeLayout>(R.id.loadingContainerAbout).visibility = View.VISIBLE
        }else{
            // GONE rather than INVISIBLE, so the hidden container takes no layout space.
            findViewById<RelativeLayout>(R.id.loadingContainerAbout).visibility = View.GONE
        }
    }

    private fun onGettingInfo(about: AboutAppResponse.About) {
        findViewById<AppCompatTextView>(R.id.textAbout).text = about.about
    }
}
