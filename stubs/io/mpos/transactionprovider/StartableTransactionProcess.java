// Stand-in for io.mpos.transactionprovider.StartableTransactionProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

/**
 * Extends TransactionProcess with start and with setting or removing its listener; the other
 * methods repeat those of TransactionProcess, some under other parameter names.
 */
public interface StartableTransactionProcess extends TransactionProcess {
    boolean canBeAborted();
    void continueCreditDebitSelectionWithCredit();
    void continueCreditDebitSelectionWithDebit();
    void continueDccSelectionWithConvertedAmount();
    void continueDccSelectionWithOriginalAmount();
    void continueWithCustomerIdentityVerified(boolean identityVerified);
    void continueWithCustomerSignature(byte[] signatureData, boolean signatureVerified);
    void continueWithCustomerSignatureOnReceipt();
    void continueWithSelectedApplication(ApplicationInformation applicationInformation);
    Accessory getAccessory();
    TransactionProcessDetails getDetails();
    Transaction getTransaction();
    void removeTransactionProcessListener();
    boolean requestAbort();
    void setTransactionProcessListener(TransactionProcessListener listener);
    void start();
}
