// GENERATED-STANDIN
// Stand-in for io.mpos.platform.SdkInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;


public class SdkInformation {
    private String build;
    private String version;
    public String getBuild() {
        return build;
    }
    public String getVersion() {
        return version;
    }
}
