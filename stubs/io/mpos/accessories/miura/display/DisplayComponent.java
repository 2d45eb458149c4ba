// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.display.DisplayComponent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.display;

import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.errors.MposError;

public interface DisplayComponent {
    void abort();
    boolean isBusy();
    void start();
}
