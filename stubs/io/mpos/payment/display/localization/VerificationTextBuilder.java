// Stand-in for io.mpos.payment.display.localization.VerificationTextBuilder of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.payment.display.localization;

import io.mpos.accessories.AccessoryType;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionVerificationResults;
import io.mpos.transactions.TransactionWorkflowType;
import java.util.Locale;

public class VerificationTextBuilder {
    public VerificationTextBuilder(Object p0, int p1, Object p2, TransactionType p3, TransactionWorkflowType p4, TransactionStatusDetailsCodes p5) {
    }
    public VerificationTextBuilder(TransactionType p0, Object p1, Locale p2, TransactionType p3, TransactionWorkflowType p4, String p5) {
    }
    public VerificationTextBuilder(AccessoryType p0, Object p1, Locale p2, TransactionType p3, TransactionWorkflowType p4, String p5) {
    }
    protected VerificationTextBuilder() {
    }
    public String[] build(TransactionVerificationResults p0) {
        return buildText(p0);
    }
    public String[] buildHtml(Object p0) {
        return buildText(p0);
    }
    /** One line per verification result (the results as the gateway reported them). */
    public String[] buildText(Object p0) {
        return p0 != null ? new String[]{String.valueOf(p0)} : new String[0];
    }
}
