// GENERATED-STANDIN
// Stand-in for io.mpos.accessory.update.AccessoryInfo of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessory.update;


public class AccessoryInfo {
    private Object bootloaderInformation;
    private Object encryptionInformation;
    private Object firmwareInformation;
    private Object kernelInformation;
    public Object getBootloaderInformation() {
        return bootloaderInformation;
    }
    public Object getEncryptionInformation() {
        return encryptionInformation;
    }
    public Object getFirmwareInformation() {
        return firmwareInformation;
    }
    public Object getKernelInformation() {
        return kernelInformation;
    }
}
