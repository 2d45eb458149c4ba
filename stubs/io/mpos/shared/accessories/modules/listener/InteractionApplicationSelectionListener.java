// Stand-in for io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import java.util.List;

public class InteractionApplicationSelectionListener {
    public void failure(Accessory accessory, List<ApplicationInformation> applications, MposError error) {
    }
    public void success(Accessory accessory, List<ApplicationInformation> applications, ApplicationInformation selectedApplication) {
    }
}
