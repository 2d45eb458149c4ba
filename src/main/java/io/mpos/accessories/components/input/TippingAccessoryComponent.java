/*
 * Accessory component that prompts for a tip and reports the outcome to the given listener.
 */
package io.mpos.accessories.components.input;

import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.input.parameters.AskForTipParameters;

public interface TippingAccessoryComponent extends AccessoryComponent {

    void askForTip(AskForTipParameters parameters, AskForTipListener2 listener);

}
