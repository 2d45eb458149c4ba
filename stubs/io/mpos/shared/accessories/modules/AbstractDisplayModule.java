// Stand-in for io.mpos.shared.accessories.modules.AbstractDisplayModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.LanguageSwitchListener;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import java.util.Locale;

public class AbstractDisplayModule {
    private int lineWidth;
    public void cancelDisplayIdleScreenAfterTimeout() {
    }
    public void continueWithAction(TransactionAction action, TransactionActionResponse response) {
    }
    public void displayIdleScreen(DisplayIdleScreenListener listener) {
    }
    public void displayIdleScreenAfterTimeout() {
    }
    public void displayText(String[] text, GenericOperationSuccessFailureListener<Accessory,String[]> listener) {
    }
    public int getLineWidth() {
        return lineWidth;
    }
    public void setTerminalLanguage(Locale locale, LanguageSwitchListener listener) {
    }
    public void switchTerminalAndPromptsLanguage(Locale locale, LanguageSwitchListener listener) {
    }
}
