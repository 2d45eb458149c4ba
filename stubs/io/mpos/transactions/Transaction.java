// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.Transaction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;

import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.shared.transactions.DefaultGiftCardDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import java.math.BigDecimal;

public interface Transaction {
    boolean canBeAborted();
    BigDecimal getAmount();
    Currency getCurrency();
    Object getDccDetails();
    Object getDetails();
    DefaultGiftCardDetails getGiftCardDetails();
    String getIdentifier();
    Object getMode();
    DefaultPaymentDetails getPaymentDetails();
    String getSessionIdentifier();
    boolean getState();
    PinInformationStatus getStatus();
    Object getStatusDetails();
    TransactionType getType();
    Object getVerificationResults();
    void setPaymentDetails(DefaultPaymentDetails p0);
}
