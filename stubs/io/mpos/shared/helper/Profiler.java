// Stand-in for io.mpos.shared.helper.Profiler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;

/**
 * The measurement, persist and reset methods have empty bodies, and the setters only store values
 * that nothing in this class reads. The one method that does real work is the three-argument
 * createTransactionMessage, which appends the transaction's identifier and the error to the
 * message, each only when it is not null.
 */
public class Profiler {
    private AbstractAccessory accessory;
    private String accessoryIdentifier;
    private Object provider;
    private Transaction transaction;
    private TriggerSource triggerSource;
    public void beginMeasurement(Category category, String message) {
    }
    public String createTransactionMessage(String message, MposError error, DefaultTransaction transaction) {
        return message + (transaction != null ? " transaction=" + transaction.getIdentifier() : "") + (error != null ? " error=" + error : "");
    }
    public String createTransactionMessage(String message, Object transaction) {
        return message + " " + transaction;
    }
    public void endMeasurement(Category category, String message) {
    }
    public void endMeasurementWithError(Category category, String message) {
    }
    private static final Profiler INSTANCE = new Profiler();
    public static Profiler getInstance() {
        return INSTANCE;
    }
    public void persistFromTriggerSource(TriggerSource triggerSource) {
    }
    public void resetFromTriggerSource(TriggerSource triggerSource) {
    }
    public void resetFromTriggerSource(TriggerSource triggerSource, TransactionMode transactionMode) {
    }
    public void setAccessory(AbstractAccessory accessory) {
        this.accessory = accessory;
    }
    public void setAccessoryIdentifier(String accessoryIdentifier) {
        this.accessoryIdentifier = accessoryIdentifier;
    }
    public void setProvider(Object provider) {
        this.provider = provider;
    }
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }
    public void setTriggerSource(TriggerSource triggerSource) {
        this.triggerSource = triggerSource;
    }

    public enum Category {
        TRANSACTION_PROCESSING_EXECUTE, TRANSACTION_PROCESSING_EXECUTE_RECOVERY, TRANSACTION_PROCESSING_VOID_RECOVERY, TRANSACTION_PROCESSING_ABORT, TRANSACTION_PROCESSING_ERROR, TRANSACTION_PROCESSING_FINALIZE_RECOVERY, TRANSACTION_PROCESSING_FINALIZE, TRANSACTION_PROCESSING_VOID, ACCESSORY_UPDATE, ACCESSORY_UPDATE_CHECK, TRANSACTION_LOOKUP, ACCESSORY_PROVISION, TRANSACTION_REFUND, TRANSACTION_REGISTRATION, TRANSACTION_PROCESSING, TRANSACTION_PROCESSING_ACTION_REQUIRED, TRANSACTION_CAPTURE, ACCESSORY_CONNECT, SYNCHRONIZE_CONFIGURATION, TRANSACTION_TIP_ADJUST, TRANSACTION_PROVIDER_TRANSACTION_PROCESS, TRANSACTION_PROVIDER_SYNCHRONIZE_CONFIGURATION_PROCESS, HTTP, TRANSACTION_PROCESSING_DETECTING_CARD, TRANSACTION_PROVIDER_SUBMIT_TRANSACTIONS_PROCESS;
    }

    public enum TriggerSource {
        PROVIDER, TRANSACTION_PROVIDER;
    }
}
