// Stand-in for io.mpos.transactions.Transaction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.shared.transactions.DefaultGiftCardDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import java.math.BigDecimal;

/**
 * Only the accessors callers read; getAccessory is the one default, and in this stub it always
 * gives null.
 */
public interface Transaction {
    boolean canBeAborted();
    default <T extends Accessory> T getAccessory() {
        return null;
    }
    BigDecimal getAmount();
    String getCustomIdentifier();
    long getCreatedTimestamp();
    String getSubject();
    Currency getCurrency();
    io.mpos.shared.transactions.DefaultDccDetails getDccDetails();
    DefaultTransactionDetails getDetails();
    DefaultGiftCardDetails getGiftCardDetails();
    String getIdentifier();
    TransactionMode getMode();
    DefaultPaymentDetails getPaymentDetails();
    String getSessionIdentifier();
    TransactionState getState();
    TransactionStatus getStatus();
    DefaultTransactionStatusDetails getStatusDetails();
    TransactionType getType();
    TransactionVerificationResults getVerificationResults();
    void setPaymentDetails(Object paymentDetails);
}
