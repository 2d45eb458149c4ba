/*
 * Collects facts about the Android device and the SDK once, in the constructor, and serves them
 * unchanged through the DeviceInformation getters. Only the date format is built anew on each
 * call. Values such as the locale are not refreshed if device settings change after construction.
 */
package io.mpos.android.internal;

import android.os.Build;
import android.provider.Settings;

import com.couchbase.lite.Context;

import io.mpos.platform.DeviceInformation;
import io.mpos.platform.SdkInformation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AndroidDeviceInformation implements DeviceInformation {

    private Locale locale;
    private String version;
    private String manufacturer;
    private OperatingSystem operatingSystem = OperatingSystem.ANDROID;
    private String deviceIdentifier;
    private SdkInformation sdkInformation;
    private String deviceName;
    private Context couchbaseContext;

    public AndroidDeviceInformation(android.content.Context context) {
        // ANDROID_ID from the secure settings may be null, hence the fallback below, so
        // getDeviceIdentifier never returns null.
        deviceIdentifier = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (deviceIdentifier == null) {
            deviceIdentifier = "NoAndroidId";
        }

        version = android.os.Build.VERSION.RELEASE;
        // Locale of the resources configuration as it stands at construction time.
        locale = context.getResources().getConfiguration().locale;
        sdkInformation = new AndroidSdkInformation();
        manufacturer = Build.MANUFACTURER;
        deviceName = Build.PRODUCT;
        couchbaseContext = new AndroidCouchbaseContext(context);
    }

    @Override
    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public OperatingSystem getOperatingSystem() {
        return operatingSystem;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public Context getCouchbaseContext() {
        return couchbaseContext;
    }

    @Override
    public DateFormat getISO8601DateFormat() {
        // A new SimpleDateFormat on every call, so callers never share one instance, since
        // SimpleDateFormat is not safe for concurrent use; it uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    }

    @Override
    public SdkInformation getSdkInformation() {
        return sdkInformation;
    }
}
