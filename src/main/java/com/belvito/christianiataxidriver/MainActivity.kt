/*
 * Decides where the app opens. It starts the internet connectivity check, then logs a
 * "MainActivityLoaded" analytics event carrying the stored driver object as JSON and the
 * data-cleared flag. It then opens the home screen if a driver object is stored, or the login
 * screen if not.
 */
package com.belvito.christianiataxidriver

import android.content.Intent
import android.os.Bundle
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.gson.Gson

class MainActivity : BaseActivity() {

    /** ________________ F U N C T I O N A L - M E T H O D S ________________  */
    override fun getClassName(): String {
        return MainActivity::class.java.simpleName
    }

    /** ________________ U T I L   -   M E T H O D S ________________  */


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConnectivityUtil.startInternetConnectivityCheck()

        // Any exception while building or sending the analytics event is swallowed, so logging can
        // never stop the routing below.
        try {
            val fireBaseAnalyticsBundle = hashMapOf<String, String>()
            fireBaseAnalyticsBundle["driverObject"] = Gson().toJson(PrefsUtil.getDriverObject())
            fireBaseAnalyticsBundle["isDataCleared"] = PrefsUtil.getIsDataCleared().toString()
            FirebaseAnalyticsUtil.logOnServer("MainActivityLoaded", fireBaseAnalyticsBundle)
        } catch (e: Exception) {
        }

        // The stored driver object acts as the logged-in marker: null means login.
        val intent = if (null != PrefsUtil.getDriverObject()) HomeActivity.getHomeActivityIntent(this) else Intent(this, LoginActivity::class.java)
        val bundle = this.intent.extras
        // Passes this launch's extras on, so the next screen gets the same payload.
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }
}
