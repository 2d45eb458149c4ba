// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.LanguageSelectionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.errors.MposError;
import java.util.List;
import java.util.Locale;

public class LanguageSelectionListener {
    public void aborted(AbortReason p0) {
    }
    public void onOperationFailure(Accessory p0, MposError p1) {
    }
    public void onOperationSuccess(Accessory p0, Locale p1) {
    }
    public Object requestLanguageSelection(List<Locale> p0, LanguageSelectionListener p1) {
        return null;
    }
}
