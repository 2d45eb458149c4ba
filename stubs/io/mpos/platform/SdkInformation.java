// Stand-in for io.mpos.platform.SdkInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;


public class SdkInformation {
    private final String build;
    private final String version;
    protected SdkInformation(String build, String version) {
        this.build = build;
        this.version = version;
    }
    public String getBuild() {
        return build;
    }
    public String getVersion() {
        return version;
    }
}
