// Stand-in for io.mpos.shared.provider.WhitelistAccessory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.accessories.AccessoryType;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import java.util.EnumSet;

public class WhitelistAccessory {
    private UpdateStatus encryptionStatus;
    private String identifier;
    private String serialNumber;
    private Object requiredConfiguration;
    private EnumSet<WhitelistAccessory.RequiredEncryption> requiredEncryption;
    private Object requiredFirmware;
    private Object requiredSoftware;
    private Integer transactionCounter;
    private AccessoryType type;
    private UpdateStatus updateStatus;
    public WhitelistAccessory(String p0, String p1, String p2, AccessoryType p3, String p4, Object p5) {
        this.identifier = p0;
        this.type = p3;
        this.serialNumber = p4;
    }
    /** The serial number of the accessory this entry lists. */
    public String getSerialNumber() {
        return serialNumber;
    }
    public WhitelistAccessory(String p0, String p1, String p2, Type p3, String p4, Object p5) {
    }
    public WhitelistAccessory(String p0, String p1, String p2, TransactionType p3, String p4, Object p5) {
    }
    protected WhitelistAccessory() {
    }
    public UpdateStatus getEncryptionStatus() {
        return encryptionStatus;
    }
    public String getIdentifier() {
        return identifier;
    }
    public EnumSet<WhitelistAccessory.RequiredEncryption> getRequiredEncryption() {
        return requiredEncryption;
    }
    public Integer getTransactionCounter() {
        return transactionCounter;
    }
    public AccessoryType getType() {
        return type;
    }
    public UpdateStatus getUpdateStatus() {
        return updateStatus;
    }
    public void setRequiredConfiguration(Object p0) {
        this.requiredConfiguration = p0;
    }
    public void setRequiredEncryption(EnumSet<RequiredEncryption> p0) {
        this.requiredEncryption = p0;
    }
    public void setRequiredFirmware(Object p0) {
        this.requiredFirmware = p0;
    }
    public void setRequiredSoftware(Object p0) {
        this.requiredSoftware = p0;
    }
    public void setUpdateStatus(UpdateStatus p0) {
        this.updateStatus = p0;
    }

    public enum RequiredEncryption {
        SRED, PIN, GENERIC;
    }

    public enum UpdateStatus {
        OK, INVALID, DEVICE_PERFORMS_CHECK;
    }
}
