// Stand-in for io.mpos.accessories.components.input.AskForTipListener2 of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.input;

import io.mpos.errors.MposError;
import java.math.BigDecimal;

public class AskForTipListener2 {
    public void aborted() {
    }
    public void failure(MposError error) {
    }
    public void success(BigDecimal amount) {
    }
}
