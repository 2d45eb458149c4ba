// Stand-in for io.mpos.shared.accessories.modules.AccessoryFile of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules;


public class AccessoryFile {
    private Object filename;
    private Object mD5;
    private byte[] payload;
    public AccessoryFile(String filename, byte[] payload) {
    }
    public AccessoryFile(String filename, Object p1) {
    }
    protected AccessoryFile() {
    }
    public Object getFilename() {
        return filename;
    }
    public byte[] getPayload() {
        return payload;
    }
    public void setMD5(Object md5) {
        this.mD5 = md5;
    }
}
