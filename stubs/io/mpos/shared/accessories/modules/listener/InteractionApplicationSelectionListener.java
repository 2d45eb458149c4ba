// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import java.util.List;

public class InteractionApplicationSelectionListener {
    public void failure(Accessory p0, List<ApplicationInformation> p1, MposError p2) {
    }
    public void success(Accessory p0, List<ApplicationInformation> p1, ApplicationInformation p2) {
    }
}
