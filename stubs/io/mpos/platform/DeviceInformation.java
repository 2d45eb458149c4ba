// GENERATED-STANDIN
// Stand-in for io.mpos.platform.DeviceInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;

import com.couchbase.lite.Context;
import io.mpos.android.internal.OperatingSystem;
import java.text.DateFormat;
import java.util.Locale;

public interface DeviceInformation {
    Context getCouchbaseContext();
    String getDeviceIdentifier();
    String getDeviceName();
    DateFormat getISO8601DateFormat();
    Locale getLocale();
    String getManufacturer();
    OperatingSystem getOperatingSystem();
    SdkInformation getSdkInformation();
    String getVersion();
}
