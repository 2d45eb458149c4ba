// GENERATED-STANDIN
// Stand-in for io.mpos.accessory.update.AccessoryInfo of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessory.update;


public class AccessoryInfo {
    public Object getBootloaderInformation() {
        return null;
    }
    public Object getEncryptionInformation() {
        return null;
    }
    public Object getFirmwareInformation() {
        return null;
    }
    public Object getKernelInformation() {
        return null;
    }
}
