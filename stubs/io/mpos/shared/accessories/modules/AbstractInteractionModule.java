// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.AbstractInteractionModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules;

import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener;
import io.mpos.shared.accessories.modules.listener.LanguageSelectionListener;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import java.util.List;
import java.util.Locale;

public class AbstractInteractionModule {
    public void continueWithAction(TransactionAction p0, TransactionActionResponse p1) {
    }
    public Object requestApplicationSelection(List<ApplicationInformation> p0, String[] p1, InteractionApplicationSelectionListener p2) {
        return null;
    }
    public Object requestLanguageSelection(List<Locale> p0, LanguageSelectionListener p1) {
        return null;
    }
}
