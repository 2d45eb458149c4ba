// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.LanguageSwitchListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import java.util.Locale;

public class LanguageSwitchListener {
    public void onOperationFailure(Accessory p0, MposError p1) {
    }
    public void onOperationSuccess(Accessory p0, Locale p1) {
    }
    public Object switchTerminalAndPromptsLanguage(Locale p0, LanguageSwitchListener p1) {
        return null;
    }
}
