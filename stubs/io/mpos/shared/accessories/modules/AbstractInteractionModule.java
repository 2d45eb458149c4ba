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
    public void continueWithAction(TransactionAction action, TransactionActionResponse response) {
    }
    public Object requestApplicationSelection(List<ApplicationInformation> applications, String[] localizedSelectionTexts, InteractionApplicationSelectionListener listener) {
        return null;
    }
    public Object requestLanguageSelection(List<Locale> supportedLanguages, LanguageSelectionListener listener) {
        return null;
    }
}
