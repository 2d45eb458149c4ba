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
    public WhitelistAccessory(String identifier, String p1, String p2, AccessoryType type, String serialNumber, Object p5) {
        this.identifier = identifier;
        this.type = type;
        this.serialNumber = serialNumber;
    }
    /** The serial number of the accessory this entry lists. */
    public String getSerialNumber() {
        return serialNumber;
    }
    public WhitelistAccessory(String identifier, String p1, String p2, Type type, String serialNumber, Object p5) {
    }
    public WhitelistAccessory(String identifier, String p1, String p2, TransactionType type, String serialNumber, Object p5) {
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
    public void setRequiredConfiguration(Object requiredConfiguration) {
        this.requiredConfiguration = requiredConfiguration;
    }
    public void setRequiredEncryption(EnumSet<RequiredEncryption> requiredEncryption) {
        this.requiredEncryption = requiredEncryption;
    }
    public void setRequiredFirmware(Object requiredFirmware) {
        this.requiredFirmware = requiredFirmware;
    }
    public void setRequiredSoftware(Object requiredSoftware) {
        this.requiredSoftware = requiredSoftware;
    }
    public void setUpdateStatus(UpdateStatus updateStatus) {
        this.updateStatus = updateStatus;
    }

    public enum RequiredEncryption {
        SRED, PIN, GENERIC;
    }

    public enum UpdateStatus {
        OK, INVALID, DEVICE_PERFORMS_CHECK;
    }
}
