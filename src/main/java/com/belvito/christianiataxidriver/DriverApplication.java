/*
 * Runs process-wide setup at startup. It configures the shared LogFile and writes a start banner,
 * enables Firebase Realtime Database persistence, and initializes logging and language. It also
 * installs an uncaught-exception handler that passes the crash to CrashHandlingActivity and then
 * exits. If the Gson dump of the crash is too large, getSimpleCrashReport builds a shorter text
 * report. Static fields expose the instance and keyguard service and are cleared in onTerminate.
 */
package com.belvito.christianiataxidriver;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.taximeter.DataSubscriber;
import com.belvito.christianiataxidriver.taximeter.LogFile;
import com.belvito.christianiataxidriver.ui.CrashHandlingActivity;
import com.belvito.christianiataxidriver.util.BuildUtils;
import com.belvito.christianiataxidriver.util.LoggingUtility;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil;
import com.belvito.christianiataxidriver.util.common_util.SizeUtil;
import com.facebook.stetho.Stetho;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.yariksoffice.lingver.Lingver;

import java.io.File;

import timber.log.Timber;

public class DriverApplication extends Application {

    private static DriverApplication mInstance;
    public static LogFile logFile = LogFile.INSTANCE;
    public static Throwable crashReport;
    public static KeyguardManager keyguardManager;

    @Override
    public void onCreate() {

        super.onCreate();

        mInstance = this;

        // The stored creation time is restored first, then every later change is written back.
        // observeForever has no lifecycle owner, so the observer stays for the life of the
        // process.
        logFile.setFileCreateTimeMilli(PrefsUtil.getFileCreateTime());
        logFile.getFileCreateTimeML().observeForever(aLong -> PrefsUtil.setFileCreateTime(aLong));

        logFile.setFileName("Driver-Log");
        logFile.setADDRESS(getExternalCacheDir() + "/Driver-logs/");

        logFile.appendLog("*------------------------------*");
        logFile.appendLog("*------------------------------*");
        logFile.appendLog("|                              ");
        logFile.appendLog("|          App Started         ");
        logFile.appendLog("|                              ");
        logFile.appendLog("*------------------------------*");
        logFile.appendLog("*------------------------------*");
        logFile.appendLog("App Started Time : " + logFile.getCurrentTimeDate());

        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppUtils.INSTANCE);

        // Persistence must be enabled before any other use of this database instance.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);

        DateTimeUtil.INSTANCE.setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

        new LoggingUtility().initializeLogging();

        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        // Both branches start CrashHandlingActivity and end the process with status 1, and no
        // previously set handler is called.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {

            Timber.e("Crash Received");
            Timber.e(e);

            ErrorLogUtil.Companion.logException(e);

            Intent newActivity = new Intent(mInstance, CrashHandlingActivity.class);
            // NEW_TASK is required because the activity is started from an Application context.
            newActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle data = new Bundle();
            data.putString("Crash", new Gson().toJson(e));

            // If even the trimmed report cannot fit, simpleBundle is null and the activity starts
            // with no crash extras.
            if (SizeUtil.INSTANCE.getBundleSizeInBytes(data) > 10000) {
                Bundle simpleBundle = getSimpleCrashReport(e, 10);

                if (simpleBundle != null)
                    newActivity.putExtras(simpleBundle);

                startActivity(newActivity);
                System.exit(1);
            } else {
                newActivity.putExtras(data);
                startActivity(newActivity);
                System.exit(1);
            }
        });

        if (BuildUtils.INSTANCE.isBuildDebuggable())
            Stetho.initializeWithDefaults(this);

        Lingver.init(this, AppUtils.INSTANCE.getDefaultLanguage());

    }

    /**
     * Appends up to limit stack frames to the message, localized message and cause. While the
     * Bundle exceeds 10000 bytes it recurses with limit one lower, trying 10, 9, down to 1, and
     * returns null below 1.
     */
    public static Bundle getSimpleCrashReport(Throwable e, int limit) {

        String stringBuilder = "Dangerous Crash Occurred" + File.separator;
        stringBuilder = stringBuilder + e.getMessage() + e.getLocalizedMessage();
        stringBuilder = stringBuilder + e.getCause();

        for (int i = 0; i < limit; i++) {
            StringBuilder temp = new StringBuilder();

            // Frames are added only when the trace has more than limit + 1 entries, keeping
            // indexes 0 to limit - 1 in range; otherwise a pass adds just a separator.
            if (e.getStackTrace().length - 1 > limit) {
                temp.append("File Name: " + e.getStackTrace()[i].getFileName());
                temp.append(", Class Name: " + e.getStackTrace()[i].getClassName());
                temp.append(", Method Name: " + e.getStackTrace()[i].getMethodName());
                temp.append(", Line Number: " + e.getStackTrace()[i].getLineNumber());
            }

            stringBuilder = stringBuilder + temp.toString() + File.separator;
        }

        Bundle data = new Bundle();
        data.putString("Crash", stringBuilder);

        // Retry with fewer stack frames until the report fits
        if (SizeUtil.INSTANCE.getBundleSizeInBytes(data) > 10000) {
            limit--;
            return (limit) < 1 ? null : getSimpleCrashReport(e, limit);
        }

        return data;

    }

    public static DriverApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DataSubscriber.INSTANCE.getLoggableInfo().clear();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        mInstance = null;
        keyguardManager = null;
    }

}
