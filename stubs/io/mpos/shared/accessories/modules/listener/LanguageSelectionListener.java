// Stand-in for io.mpos.shared.accessories.modules.listener.LanguageSelectionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.errors.MposError;
import java.util.List;
import java.util.Locale;

public class LanguageSelectionListener {
    public void aborted(AbortReason reason) {
    }
    public void onOperationFailure(Accessory accessory, MposError error) {
    }
    public void onOperationSuccess(Accessory accessory, Locale locale) {
    }
    public Object requestLanguageSelection(List<Locale> supportedLanguages, LanguageSelectionListener listener) {
        return null;
    }
}
