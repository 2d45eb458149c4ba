// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): the terminal's serial number and software versions.
package com.obdatra.sdk.android.terminal.miura.api.objects;

public class SoftwareInfo {
    private final String serialNumber, osType, osVersion, mpiType, mpiVersion;
    public SoftwareInfo(String serialNumber, String osType, String osVersion, String mpiType, String mpiVersion) {
        this.serialNumber = serialNumber; this.osType = osType; this.osVersion = osVersion; this.mpiType = mpiType; this.mpiVersion = mpiVersion;
    }
    public String getSerialNumber() { return serialNumber; }
    public String getOsType() { return osType; }
    public String getOsVersion() { return osVersion; }
    public String getMpiType() { return mpiType; }
    public String getMpiVersion() { return mpiVersion; }
}
