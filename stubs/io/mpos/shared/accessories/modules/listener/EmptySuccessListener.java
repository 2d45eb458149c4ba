// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.EmptySuccessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;


public class EmptySuccessListener {
    public void onOperationSuccess() {
    }
}
