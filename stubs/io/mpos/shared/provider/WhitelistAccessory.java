// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.WhitelistAccessory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.accessories.AccessoryType;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import java.util.EnumSet;

public class WhitelistAccessory {
    public WhitelistAccessory(String p0, String p1, String p2, AccessoryType p3, String p4, Object p5) {
    }
    public WhitelistAccessory(String p0, String p1, String p2, Type p3, String p4, Object p5) {
    }
    public WhitelistAccessory(String p0, String p1, String p2, TransactionType p3, String p4, Object p5) {
    }
    protected WhitelistAccessory() {
    }
    public Object getEncryptionStatus() {
        return null;
    }
    public String getIdentifier() {
        return null;
    }
    public EnumSet<WhitelistAccessory.RequiredEncryption> getRequiredEncryption() {
        return null;
    }
    public Object getTransactionCounter() {
        return null;
    }
    public AccessoryType getType() {
        return null;
    }
    public boolean getUpdateStatus() {
        return false;
    }
    public void setRequiredConfiguration(Object p0) {
    }
    public void setRequiredEncryption(EnumSet<RequiredEncryption> p0) {
    }
    public void setRequiredFirmware(Object p0) {
    }
    public void setRequiredSoftware(Object p0) {
    }
    public void setUpdateStatus(UpdateStatus p0) {
    }

    public enum RequiredEncryption {
        SRED, PIN, GENERIC;
    }

    public enum UpdateStatus {
        OK, DEVICE_PERFORMS_CHECK;
    }
}
