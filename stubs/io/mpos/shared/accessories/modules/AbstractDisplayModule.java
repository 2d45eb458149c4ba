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
    public void continueWithAction(TransactionAction p0, TransactionActionResponse p1) {
    }
    public void displayIdleScreen(DisplayIdleScreenListener p0) {
    }
    public void displayIdleScreenAfterTimeout() {
    }
    public void displayText(String[] p0, GenericOperationSuccessFailureListener<Accessory,String[]> p1) {
    }
    public int getLineWidth() {
        return lineWidth;
    }
    public void setTerminalLanguage(Locale p0, LanguageSwitchListener p1) {
    }
    public void switchTerminalAndPromptsLanguage(Locale p0, LanguageSwitchListener p1) {
    }
}
