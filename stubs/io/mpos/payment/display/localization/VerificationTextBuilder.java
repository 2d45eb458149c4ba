// Stand-in for io.mpos.payment.display.localization.VerificationTextBuilder of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.payment.display.localization;

import io.mpos.accessories.AccessoryType;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionVerificationResults;
import io.mpos.transactions.TransactionWorkflowType;
import java.util.Locale;

public class VerificationTextBuilder {
    public VerificationTextBuilder(Object accessoryType, int lineWidth, Object locale, TransactionType transactionType, TransactionWorkflowType workflowType, TransactionStatusDetailsCodes statusCode) {
    }
    public VerificationTextBuilder(TransactionType type, Object lineWidth, Locale locale, TransactionType transactionType, TransactionWorkflowType workflowType, String statusCode) {
    }
    public VerificationTextBuilder(AccessoryType accessoryType, Object lineWidth, Locale locale, TransactionType transactionType, TransactionWorkflowType workflowType, String statusCode) {
    }
    protected VerificationTextBuilder() {
    }
    public String[] build(TransactionVerificationResults verificationResults) {
        return buildText(verificationResults);
    }
    public String[] buildHtml(Object verificationResults) {
        return buildText(verificationResults);
    }
    /** One line per verification result (the results as the gateway reported them). */
    public String[] buildText(Object verificationResults) {
        return verificationResults != null ? new String[]{String.valueOf(verificationResults)} : new String[0];
    }
}
