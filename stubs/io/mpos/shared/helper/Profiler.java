// Stand-in for io.mpos.shared.helper.Profiler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;

public class Profiler {
    private AbstractAccessory accessory;
    private String accessoryIdentifier;
    private Object provider;
    private Transaction transaction;
    private TriggerSource triggerSource;
    public void beginMeasurement(Category p0, String p1) {
    }
    public String createTransactionMessage(String p0, MposError p1, DefaultTransaction p2) {
        return p0 + (p2 != null ? " transaction=" + p2.getIdentifier() : "") + (p1 != null ? " error=" + p1 : "");
    }
    public String createTransactionMessage(String p0, Object p1) {
        return p0 + " " + p1;
    }
    public void endMeasurement(Category p0, String p1) {
    }
    public void endMeasurementWithError(Category p0, String p1) {
    }
    private static final Profiler INSTANCE = new Profiler();
    public static Profiler getInstance() {
        return INSTANCE;
    }
    public void persistFromTriggerSource(TriggerSource p0) {
    }
    public void resetFromTriggerSource(TriggerSource p0) {
    }
    public void resetFromTriggerSource(TriggerSource p0, TransactionMode p1) {
    }
    public void setAccessory(AbstractAccessory p0) {
        this.accessory = p0;
    }
    public void setAccessoryIdentifier(String p0) {
        this.accessoryIdentifier = p0;
    }
    public void setProvider(Object p0) {
        this.provider = p0;
    }
    public void setTransaction(Transaction p0) {
        this.transaction = p0;
    }
    public void setTriggerSource(TriggerSource p0) {
        this.triggerSource = p0;
    }

    public enum Category {
        TRANSACTION_PROCESSING_EXECUTE, TRANSACTION_PROCESSING_EXECUTE_RECOVERY, TRANSACTION_PROCESSING_VOID_RECOVERY, TRANSACTION_PROCESSING_ABORT, TRANSACTION_PROCESSING_ERROR, TRANSACTION_PROCESSING_FINALIZE_RECOVERY, TRANSACTION_PROCESSING_FINALIZE, TRANSACTION_PROCESSING_VOID, ACCESSORY_UPDATE, ACCESSORY_UPDATE_CHECK, TRANSACTION_LOOKUP, ACCESSORY_PROVISION, TRANSACTION_REFUND, TRANSACTION_REGISTRATION, TRANSACTION_PROCESSING, TRANSACTION_PROCESSING_ACTION_REQUIRED, TRANSACTION_CAPTURE, ACCESSORY_CONNECT, SYNCHRONIZE_CONFIGURATION, TRANSACTION_TIP_ADJUST, TRANSACTION_PROVIDER_TRANSACTION_PROCESS, TRANSACTION_PROVIDER_SYNCHRONIZE_CONFIGURATION_PROCESS, HTTP, TRANSACTION_PROCESSING_DETECTING_CARD, TRANSACTION_PROVIDER_SUBMIT_TRANSACTIONS_PROCESS;
    }

    public enum TriggerSource {
        PROVIDER, TRANSACTION_PROVIDER;
    }
}
