/*
 * Shows a crash screen after a failure. onCreate reads a crash report string from the launching
 * Intent's extras, logs it through Timber and FirebaseAnalyticsUtil, and picks a logo from
 * BuildUtils checks. It then shows a dialog and syncs any stored tap-stream data. Every dialog
 * button and the back key start MainActivity. The companion holds the live instance from onCreate
 * until onStop.
 */
package com.belvito.christianiataxidriver.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.belvito.christianiataxidriver.MainActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.ui.widgets.InfoDialogCallback
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import timber.log.Timber

class CrashHandlingActivity : BaseActivity(){

    companion object {
        const val CRASH_DATA_BUNDLE_KEY = "Crash"

        // Currently shown instance; cleared in onStop.
        var crashHandlingActivity: CrashHandlingActivity? = null
    }

    var progressDialog: TransparentProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash_handling)
        crashHandlingActivity = this@CrashHandlingActivity
        // Falls back to an empty string when there is no Intent, no extras or no Crash key, so the
        // logging calls never get null.
        val crashReport = intent?.extras?.getString(CRASH_DATA_BUNDLE_KEY, "") ?: ""
        Timber.e("Crash Report From Bundle: ${crashReport}")
        setLogo()
        // Update reports to server
        FirebaseAnalyticsUtil.logOnServer("CrashOccurred", crashReport)
        sendErrorReport()

        var tapsList = PrefsUtil.getTapStreamList()
        // Syncs only when the stored list is non-null and non-empty; the !! below relies on this
        // check.
        if(!tapsList.isNullOrEmpty()){
            PrefsUtil.syncTapStreamData(tapsList!!)
        }
    }

    override fun onStop() {
        super.onStop()
        crashHandlingActivity = null
    }

    private fun sendErrorReport(){
        // All three button callbacks do the same thing, so any choice starts MainActivity; this
        // activity is not finished here.
        DialogUtil.showDialog(this,
                "Something went wrong, Error reported to developers, Click okay to restart app",
                "Error Occurred",
                false,
                object : InfoDialogCallback{
                    override fun onPositiveButtonClicked() {
                        startActivity(Intent(this@CrashHandlingActivity, MainActivity::class.java))
                    }

                    override fun onNegativeClicked() {
                        startActivity(Intent(this@CrashHandlingActivity, MainActivity::class.java))
                    }

                    override fun onNeutralClicked() {
                        startActivity(Intent(this@CrashHandlingActivity, MainActivity::class.java))
                    } })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed runs first and may finish this activity; MainActivity is started
        // after it either way.
        startActivity(Intent(this@CrashHandlingActivity, MainActivity::class.java))
    }

    private fun setLogo(){
        // Three cases: a CT driver build gets logo_in, Cabsoluit hides the image but keeps its
        // layout space, and every other build gets login_logo.
        if (BuildUtils.isCTDriver()) {
            findViewById<ImageView>(R.id.logo_img).setImageDrawable(getDrawable(R.drawable.logo_in))
        } else {

            if (BuildUtils.isCabsoluit()) {
                findViewById<ImageView>(R.id.logo_img).visibility = View.INVISIBLE
            } else {
                findViewById<ImageView>(R.id.logo_img).setImageDrawable(getDrawable(R.drawable.login_logo))
            }
        }
    }

    override fun getClassName(): String {
        return "Crash_Handling_Activity"
    }
}
