// Stand-in for io.mpos.shared.accessories.modules.listener.LanguageSwitchListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import java.util.Locale;

public class LanguageSwitchListener {
    public void onOperationFailure(Accessory accessory, MposError error) {
    }
    public void onOperationSuccess(Accessory accessory, Locale locale) {
    }
    public Object switchTerminalAndPromptsLanguage(Locale locale, LanguageSwitchListener listener) {
        return null;
    }
}
